/*
 * Builds command frames and reassembles response frames from chunks that may arrive split. Chunks
 * gather in one static buffer until a full frame is there, and that frame's data then replaces the
 * static payload. Responses must therefore be parsed one at a time, with payload read before the
 * next one completes.
 */
package com.talvelor.ble;

/**
 * Frames of the lock's serial protocol.
 * <p>
 * Command: 0xAA, cmd, length, data..., checksum. Response: 0xBB, cmd, result (0 OK), length,
 * data..., checksum. The checksum is the low byte of the sum of every byte between the head and
 * the checksum. Commands: 1 unlock, 2 lock, 15 challenge, 16 key, 17 password, 18 set password.
 */
public class LockProtocol {

    static final int COMMAND_HEAD = 0xAA;
    static final int RESPONSE_HEAD = 0xBB;

    /** The data of the last complete response. */
    static byte[] payload;

    private static byte[] buffer = new byte[0];

    public static byte[] buildCommand(byte cmd) {
        return buildCommand(cmd, new byte[0]);
    }

    public static byte[] buildCommand(byte cmd, byte[] data) {
        // Example: cmd 1 with no data gives AA 01 00 01. Data must stay within 255 bytes, since
        // its length takes one byte.
        byte[] frame = new byte[data.length + 4];
        frame[0] = (byte) COMMAND_HEAD;
        frame[1] = cmd;
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        frame[frame.length - 1] = checksum(frame, 1, frame.length - 1);
        return frame;
    }

    /**
     * Adds a received chunk; returns 1 when a complete response reports OK, 2 when it reports an
     * error, 0 while the response is incomplete. A corrupt frame is dropped and throws.
     */
    static int parseResponse(byte[] data) {
        byte[] joined = new byte[buffer.length + data.length];
        System.arraycopy(buffer, 0, joined, 0, buffer.length);
        System.arraycopy(data, 0, joined, buffer.length, data.length);
        buffer = joined;
        // A buffer not starting with the head is dropped whole before the throw, so the next chunk
        // starts a new frame.
        if ((buffer[0] & 0xff) != RESPONSE_HEAD) {
            buffer = new byte[0];
            throw new IllegalArgumentException("not a response frame");
        }
        // A full frame is 5 bytes plus its data. BB 02 00 01 07 0A needs 6 bytes, and its checksum
        // 02+00+01+07 = 0A matches, so it returns 1 with payload {07}.
        if (buffer.length < 4 || buffer.length < (buffer[3] & 0xff) + 5) {
            return 0;
        }
        int len = buffer[3] & 0xff;
        byte[] frame = buffer;
        // The buffer is emptied before the checksum test, so a bad frame is discarded along with
        // any bytes past its end.
        buffer = new byte[0];
        if (checksum(frame, 1, len + 4) != frame[len + 4]) {
            throw new IllegalArgumentException("bad checksum");
        }
        payload = new byte[len];
        System.arraycopy(frame, 4, payload, 0, len);
        return frame[2] == 0 ? 1 : 2;
    }

    static byte checksum(byte[] frame, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += frame[i] & 0xff;
        }
        return (byte) sum;
    }
}
