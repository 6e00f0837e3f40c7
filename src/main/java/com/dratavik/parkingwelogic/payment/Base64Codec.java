/*
 * Encodes bytes to standard Base64 text with '=' padding and no line breaks, and decodes such text
 * back, using two lookup tables built once in the static initializer. encode works in three-byte
 * groups and pads the last one or two bytes. decode strips whitespace, reads four-character groups
 * and lets only the last group carry padding. Bad input makes decode return null rather than
 * throw.
 */
package com.dratavik.parkingwelogic.payment;

public final class Base64Codec {
    /**
     * Maps each 6-bit value 0..63 to its output character.
     */
    private static char[] encodeTable;
    private static char padChar;
    /**
     * Indexed by character code 0..127; holds the 6-bit value, or -1 for characters outside the
     * alphabet, including '='.
     */
    private static byte[] decodeTable;

    public Base64Codec() {
        super();
    }

    static {
        padChar = '=';
        decodeTable = new byte[128];
        encodeTable = new char[64];
        // Starting every entry at -1 is what lets isBase64Char reject characters the later loops
        // never set.
        for (int index = 0; index < 128; ++index) {
            decodeTable[index] = -1;
        }

        // Codes 65..90 ('A'..'Z') map to 0..25; the loops count down, but the order does not
        // matter.
        for (int index = 90; index >= 65; --index) {
            decodeTable[index] = (byte) (index - 65);
        }

        // Lowercase letters get 26..51; e.g. 'c' (99) becomes 99 - 97 + 26 = 28.
        for (int index = 122; index >= 97; --index) {
            decodeTable[index] = (byte) (index - 97 + 26);
        }

        // Digits get 52..61; e.g. '7' (55) becomes 55 - 48 + 52 = 59.
        for (int index = 57; index >= 48; --index) {
            decodeTable[index] = (byte) (index - 48 + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        // encodeTable is built as the exact inverse of decodeTable.
        int index = 0;
        while (index <= 25) {
            encodeTable[index] = (char) (65 + index);
            ++index;
        }

        index = 26;
        int offset = 0;
        while (index <= 51) {
            encodeTable[index] = (char) (97 + offset);
            ++index;
            ++offset;
        }

        index = 52;
        offset = 0;
        while (index <= 61) {
            encodeTable[index] = (char) (48 + offset);
            ++index;
            ++offset;
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    // Moves all non-whitespace characters to the front and returns their count
    private static int removeWhitespace(char[] data) {
        // A null array counts as 0; characters after the returned count are leftovers that callers
        // must ignore.
        int newSize = 0;
        if (data != null) {
            int length = data.length;
            int index = 0;
            while (index < length) {
                if (!Base64Codec.isWhitespace(data[index])) {
                    data[newSize++] = data[index];
                }

                ++index;
            }
        }
        return newSize;
    }

    /**
     * Returns null for null and "" for no bytes; otherwise it writes 4 characters per started
     * three-byte group.
     */
    public static String encode(byte[] data) {
        String result;
        if (data == null) {
            result = null;
        } else {
            int bitLength = data.length * 8;
            if (bitLength == 0) {
                result = "";
            } else {
                int remainderBits = bitLength % 24;
                int tripletCount = bitLength / 24;
                // E.g. 5 bytes give 40 bits, one full triplet and 16 bits left over, so 8 output
                // characters.
                char[] encoded = remainderBits != 0 ? new char[(tripletCount + 1) * 4] : new char[tripletCount * 4];
                int dataIndex = 0;
                int encodedIndex = 0;
                int triplet = 0;
                while (triplet < tripletCount) {
                    byte first = data[dataIndex++];
                    byte second = data[dataIndex++];
                    byte third = data[dataIndex++];
                    // The 24 bits split into four 6-bit indexes: the first byte's top 6; its low 2
                    // with the second's top 4; the second's low 4 with the third's top 2; the
                    // third's low 6.
                    byte secondLow = (byte) (second & 15);
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh;
                    // A negative byte sign-extends when shifted, so the XOR clears the copied sign
                    // bits: (byte) 0x80 is -128, -128 >> 2 is -32, and -32 ^ 192 cast to byte is
                    // 32, the right top six bits.
                    if ((first & 128) == 0) {
                        firstHigh = (byte) (first >> 2);
                    } else {
                        firstHigh = (byte) ((first >> 2) ^ 192);
                    }

                    byte secondHigh;
                    if ((second & 128) == 0) {
                        secondHigh = (byte) (second >> 4);
                    } else {
                        // The same correction for a 4-bit shift: (byte) 0xF0 is -16, -16 >> 4 is
                        // -1, and -1 ^ 240 cast to byte is 15.
                        secondHigh = (byte) ((second >> 4) ^ 240);
                    }

                    byte thirdHigh;
                    if ((third & 128) == 0) {
                        thirdHigh = (byte) (third >> 6);
                    } else {
                        thirdHigh = (byte) ((third >> 6) ^ 252);
                    }

                    encoded[encodedIndex++] = Base64Codec.encodeTable[firstHigh];
                    encoded[encodedIndex++] = Base64Codec.encodeTable[secondHigh | firstLow << 4];
                    encoded[encodedIndex++] = Base64Codec.encodeTable[secondLow << 2 | thirdHigh];
                    encoded[encodedIndex++] = Base64Codec.encodeTable[third & 63];
                    ++triplet;
                }

                // One leftover byte gives two characters and two pads; e.g. 0x4D gives index 19
                // ('T') and 1 << 4 = 16 ('Q'), so "TQ==".
                if (remainderBits == 8) {
                    byte first = data[dataIndex];
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh;
                    if ((first & 128) == 0) {
                        firstHigh = (byte) (first >> 2);
                    } else {
                        firstHigh = (byte) ((first >> 2) ^ 192);
                    }

                    encoded[encodedIndex++] = Base64Codec.encodeTable[firstHigh];
                    encoded[encodedIndex++] = Base64Codec.encodeTable[firstLow << 4];
                    encoded[encodedIndex++] = Base64Codec.padChar;
                    encoded[encodedIndex] = Base64Codec.padChar;
                } else if (remainderBits == 16) {
                    byte first = data[dataIndex];
                    byte second = data[dataIndex + 1];
                    byte secondLow = (byte) (second & 15);
                    byte firstLow = (byte) (first & 3);
                    byte firstHigh;
                    if ((first & 128) == 0) {
                        firstHigh = (byte) (first >> 2);
                    } else {
                        firstHigh = (byte) ((first >> 2) ^ 192);
                    }

                    byte secondHigh;
                    if ((second & 128) == 0) {
                        secondHigh = (byte) (second >> 4);
                    } else {
                        secondHigh = (byte) ((second >> 4) ^ 240);
                    }

                    encoded[encodedIndex++] = Base64Codec.encodeTable[firstHigh];
                    encoded[encodedIndex++] = Base64Codec.encodeTable[secondHigh | firstLow << 4];
                    encoded[encodedIndex++] = Base64Codec.encodeTable[secondLow << 2];
                    encoded[encodedIndex] = Base64Codec.padChar;
                }

                result = new String(encoded);
            }
        }

        return result;
    }

    private static boolean isWhitespace(char c) {
        // Only space, CR, LF and tab count as whitespace.
        boolean result = c == 32 || c == 13 || c == 10 || c == 9 ? true : false;
        return result;
    }

    /**
     * Returns null for null input, for a length (after whitespace removal) that is not a multiple
     * of 4, for a character outside the alphabet, for misplaced padding and for nonzero pad bits.
     * Empty or all-whitespace input gives an empty array.
     */
    public static byte[] decode(String encoded) {
        byte[] result = null;
        if (encoded != null) {
            char[] chars = encoded.toCharArray();
            int length = Base64Codec.removeWhitespace(chars);
            if (length % 4 == 0) {
                int quadCount = length / 4;
                if (quadCount == 0) {
                    result = new byte[0];
                } else {
                    byte[] decoded = new byte[quadCount * 3];
                    int charIndex = 0;
                    int byteIndex = 0;
                    int quad;
                    // Every group except the last must be four alphabet characters, so '=' before
                    // the final group returns null.
                    for (quad = 0; quad < quadCount - 1; ++quad) {
                        char c1 = chars[charIndex++];
                        if (!Base64Codec.isBase64Char(c1)) {
                            return null;
                        }

                        char c2 = chars[charIndex++];
                        if (!Base64Codec.isBase64Char(c2)) {
                            return null;
                        }

                        char c3 = chars[charIndex++];
                        if (!Base64Codec.isBase64Char(c3)) {
                            return null;
                        }

                        char c4 = chars[charIndex++];
                        if (!Base64Codec.isBase64Char(c4)) {
                            return null;
                        }

                        byte b1 = Base64Codec.decodeTable[c1];
                        byte b2 = Base64Codec.decodeTable[c2];
                        byte b3 = Base64Codec.decodeTable[c3];
                        byte b4 = Base64Codec.decodeTable[c4];
                        // Reverses the encode split: b1 with b2's top 2 bits, b2's low 4 with b3's
                        // top 4, and b3's low 2 with all of b4; the byte cast drops bits shifted
                        // past 8.
                        decoded[byteIndex++] = ((byte) (b1 << 2 | b2 >> 4));
                        decoded[byteIndex++] = ((byte) ((b2 & 15) << 4 | b3 >> 2 & 15));
                        decoded[byteIndex++] = ((byte) (b3 << 6 | b4));
                    }

                    // The last quadruple may carry padding
                    char c1 = chars[charIndex++];
                    // If the first or second character of the last group is not in the alphabet,
                    // result stays null.
                    if (Base64Codec.isBase64Char(c1)) {
                        char c2 = chars[charIndex++];
                        if (Base64Codec.isBase64Char(c2)) {
                            byte b1 = Base64Codec.decodeTable[c1];
                            byte b2 = Base64Codec.decodeTable[c2];
                            char c3 = chars[charIndex++];
                            char c4 = chars[charIndex++];
                            if (Base64Codec.isBase64Char(c3) && Base64Codec.isBase64Char(c4)) {
                                byte b3 = Base64Codec.decodeTable[c3];
                                byte b4 = Base64Codec.decodeTable[c4];
                                decoded[byteIndex++] = ((byte) (b1 << 2 | b2 >> 4));
                                decoded[byteIndex++] = ((byte) ((b2 & 15) << 4 | b3 >> 2 & 15));
                                decoded[byteIndex] = ((byte) (b3 << 6 | b4));
                                result = decoded;
                            } else if (Base64Codec.isPad(c3) && Base64Codec.isPad(c4)) {
                                // With two pads, one byte remains, and it is kept only if b2's
                                // unused low 4 bits are zero; e.g. "TQ==" gives b1 19 and b2 16,
                                // so 19 << 2 | 16 >> 4 = 77, the byte 0x4D.
                                if ((b2 & 15) == 0) {
                                    // After the loop, quad is quadCount - 1 and byteIndex is quad
                                    // * 3, so the copy keeps every full group and the new byte
                                    // goes right after them.
                                    result = new byte[quad * 3 + 1];
                                    System.arraycopy(decoded, 0, result, 0, quad * 3);
                                    result[byteIndex] = ((byte) (b1 << 2 | b2 >> 4));
                                }
                            } else if (!Base64Codec.isPad(c3) && Base64Codec.isPad(c4)) {
                                // With one pad, two bytes remain, kept only if b3's unused low 2
                                // bits are zero; any other mix, such as a pad before a letter,
                                // leaves result null.
                                byte b3 = Base64Codec.decodeTable[c3];
                                if ((b3 & 3) == 0) {
                                    result = new byte[quad * 3 + 2];
                                    System.arraycopy(decoded, 0, result, 0, quad * 3);
                                    result[byteIndex] = ((byte) (b1 << 2 | b2 >> 4));
                                    result[(byteIndex + 1)] = ((byte) ((b2 & 15) << 4 | b3 >> 2 & 15));
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    private static boolean isPad(char c) {
        boolean result;
        if (c == Base64Codec.padChar) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private static boolean isBase64Char(char c) {
        boolean result;
        // Testing c >= 128 first keeps the lookup within the table's 128 entries.
        if ((c >= 128) || (Base64Codec.decodeTable[c] == -1)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
