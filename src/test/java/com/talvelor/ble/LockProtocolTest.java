/*
 * Checks LockProtocol's frame building and parsing, and AddressCodec's hex helpers. A command
 * frame is 0xAA, the command, the payload length, the payload, then a checksum. The checksum is
 * the byte sum of the command, the length and the payload. `parseResponse` keeps partial input
 * between calls and leaves the last payload in the static `payload` field.
 */
package com.talvelor.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The lock's frames: commands as built, responses as parsed across chunks. */
public class LockProtocolTest {

	@Test
	public void buildsCommandFramesWithChecksum() {
		// Checksum: 17 + 3 + 49 + 50 + 51 = 170, truncated to a byte.
		assertArrayEquals(new byte[] {(byte) 0xAA, 17, 3, '1', '2', '3', (byte) (17 + 3 + '1' + '2' + '3')},
				LockProtocol.buildCommand((byte) 17, "123".getBytes()));
		assertArrayEquals(new byte[] {(byte) 0xAA, 2, 0, 2}, LockProtocol.buildCommand((byte) 2));
	}

	@Test
	public void parsesResponsesSplitOverChunksAndRejectsCorruptOnes() {
		byte[] ok = {(byte) 0xBB, 17, 0, 2, 1, 3, (byte) (17 + 2 + 1 + 3)};
		// Three bytes do not complete the frame, so 0 is returned and the bytes are held until the
		// next chunk arrives.
		assertEquals(0, LockProtocol.parseResponse(new byte[] {ok[0], ok[1], ok[2]}));
		// In these cases a complete frame returns its third byte plus one: 0 gives 1 here, and 1
		// gives 2 below.
		assertEquals(1, LockProtocol.parseResponse(new byte[] {ok[3], ok[4], ok[5], ok[6]}));
		assertArrayEquals(new byte[] {1, 3}, LockProtocol.payload);

		byte[] refused = {(byte) 0xBB, 2, 1, 2, 2, 1, (byte) (2 + 1 + 2 + 2 + 1)};
		assertEquals(2, LockProtocol.parseResponse(refused));
		assertArrayEquals(new byte[] {2, 1}, LockProtocol.payload);

		try {
			// With a zero-length payload the checksum should be 1 + 0 + 0 = 1, so 9 is rejected
			// with an IllegalArgumentException.
			LockProtocol.parseResponse(new byte[] {(byte) 0xBB, 1, 0, 0, 9});
			fail("bad checksum accepted");
		} catch (IllegalArgumentException expected) {
		}
		// The same frame with its correct checksum then parses, so the rejected bytes were not
		// left in the buffer.
		assertEquals(1, LockProtocol.parseResponse(new byte[] {(byte) 0xBB, 1, 0, 0, 1}));
	}

	@Test
	public void parsesTheKeyAsHexBytes() {
		assertArrayEquals(new byte[] {(byte) 0xC8, (byte) 0xFD, 0x19}, AddressCodec.parseHexBytes("C8FD19"));
		// The colons are inserted every two characters of the hex string.
		assertEquals("C8:FD:19:A1:B2:C3", AddressCodec.formatAddress("C8FD19A1B2C3"));
	}
}
