/*
 * Checks that LittleEndOutputStream writes each primitive low byte first, by comparing its output
 * with a little-endian ByteBuffer, and that LittleEndInputStream reads the same bytes back. It
 * also checks that FlipIt reverses the byte order of single values and that InternetChecksum
 * returns the expected four-hex-digit results.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class HGLittleEndTest {
	@Test
	void littleEndStreamsWriteAndReadEveryTypeLittleEndian() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LittleEndOutputStream out = new LittleEndOutputStream(bytes);
		out.writeBoolean(true);
		// Only the low byte of the int is written, and readByte gives it back as the signed byte
		// -127.
		out.writeByte(0x81);
		out.writeChar('A');
		out.writeShort(0x1234);
		out.writeShort(0xFF80);
		out.writeInt(0x12345678);
		out.writeLong(0x0102030405060708L);
		out.writeFloat(Float.MAX_VALUE); // its flipped bits read as a NaN
		out.writeDouble(Double.MAX_VALUE);
		out.flush();
		byte[] b = bytes.toByteArray();
		ByteBuffer want = ByteBuffer.allocate(b.length).order(ByteOrder.LITTLE_ENDIAN);
		want.put((byte)1).put((byte)0x81).putChar('A').putShort((short)0x1234).putShort((short)0xFF80)
			.putInt(0x12345678).putLong(0x0102030405060708L).putFloat(Float.MAX_VALUE).putDouble(Double.MAX_VALUE);
		assertArrayEquals(want.array(), b);

		LittleEndInputStream in = new LittleEndInputStream(new ByteArrayInputStream(b));
		assertTrue(in.readBoolean());
		assertEquals((byte)0x81, in.readByte());
		assertEquals('A', in.readChar());
		// readUnsignedShort returns an int, so 0x1234 compares as written, while readShort gives
		// 0xFF80 back as the signed value -128.
		assertEquals(0x1234, in.readUnsignedShort());
		assertEquals((short)0xFF80, in.readShort());
		assertEquals(0x12345678, in.readInt());
		assertEquals(0x0102030405060708L, in.readLong());
		assertEquals(Float.MAX_VALUE, in.readFloat());
		assertEquals(Double.MAX_VALUE, in.readDouble());
		// All bytes are consumed, so read reports end of stream with -1 instead of throwing.
		assertEquals(-1, in.read());

		assertEquals(0x78563412, FlipIt.flipInt(0x12345678));
		assertEquals((short)0x0201, FlipIt.flipShort((short)0x0102));
		assertEquals(0x0807060504030201L, FlipIt.flipLong(0x0102030405060708L));
		assertEquals(1.5f, FlipIt.flipFloat(FlipIt.flipFloat(1.5f)));
		// 1.5f has the bits 0x3FC00000, which reversed are 0x0000C03F.
		assertEquals(Float.intBitsToFloat(0x0000C03F), FlipIt.flipFloat(1.5f));
		// -2.25 has the bits 0xC002000000000000, which reversed are 0x00000000000002C0.
		assertEquals(Double.longBitsToDouble(0x00000000000002C0L), FlipIt.flipDouble(-2.25));
		// The two bytes of each char are swapped: 'A', 0x0041, becomes 0x4100.
		assertEquals("\u4100\u4200", FlipIt.flipString("AB"));
	}

	@Test
	void readByteAtTheEndOfTruncatedDataThrows() throws Exception {
		LittleEndInputStream in = new LittleEndInputStream(new ByteArrayInputStream(new byte[] {(byte)0xFF}));
		assertEquals((byte)0xFF, in.readByte());
		// Unlike read, readByte throws EOFException when no byte is left.
		assertThrows(java.io.EOFException.class, in::readByte);
	}

	@Test
	void internetChecksumFoldsPrintablePairs() {
		// 'A' and 'B' form the word 0x4142, whose complement is 0xbebd.
		assertEquals("bebd", InternetChecksum.checkSum("AB"));
		// The newline and the non-ASCII letter are left out, so the result matches that of "AB".
		assertEquals("bebd", InternetChecksum.checkSum("A\nB\u00e9"));
		// No words sum to zero, which complements to 0xffff.
		assertEquals("ffff", InternetChecksum.checkSum(""));
		// A lone last character fills the high byte: 0x4200 complements to 0xbdff.
		assertEquals("bdff", InternetChecksum.checkSum("B"));
		// 0x7e7e + 0x7e7e + 0x7e7e = 0x17b7a, the carry folds back to 0x7b7b, complemented 0x8484
		assertEquals("8484", InternetChecksum.checkSum("~~~~~~"));
	}
}
