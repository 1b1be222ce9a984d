/*
 * Checks ByteArrayUtils: numbers written at an offset must be read back the same and stored most
 * significant byte first, and null-terminated and fixed-length strings must round-trip with
 * limits, truncation and zero padding.
 */
package zlib;

import static org.junit.Assert.*;

import org.junit.Test;

public class ByteArrayUtilsTest {

	@Test
	public void numbersRoundTripBigEndian() {
		byte[] b = new byte[8];
		ByteArrayUtils.writeInt( 0x01020304, b, 0 );
		// 0x01020304 lands as bytes 1, 2, 3, 4, most significant first.
		assertArrayEquals( new byte[] { 1, 2, 3, 4, 0, 0, 0, 0 }, b );
		// Later writes overlap earlier ones, so each read checks only the value just written.
		ByteArrayUtils.writeShort( (short)-2, b, 1 );
		assertEquals( -2, ByteArrayUtils.readShort( b, 1 ) );
		ByteArrayUtils.writeInt( -70000, b, 2 );
		assertEquals( -70000, ByteArrayUtils.readInt( b, 2 ) );
		ByteArrayUtils.writeLong( -5000000000L, b, 0 );
		assertEquals( -5000000000L, ByteArrayUtils.readLong( b, 0 ) );
		ByteArrayUtils.writeFloat( -1.5f, b, 3 );
		assertEquals( -1.5f, ByteArrayUtils.readFloat( b, 3 ), 0f );
	}

	@Test
	public void stringsAndClear() {
		byte[] b = new byte[8];
		java.util.Arrays.fill( b, (byte)'x' );
		ByteArrayUtils.writeStringNullTerminated( "abc", b, 1 );
		assertEquals( "abc", ByteArrayUtils.readStringNullTerminated( b, 1 ) );
		// A limit of 2 stops the read before the terminator.
		assertEquals( "ab", ByteArrayUtils.readStringNullTerminated( 2, b, 1 ) );
		ByteArrayUtils.writeStringFixedLength( "abcdef", 3, b, 4 );
		assertEquals( "abc", ByteArrayUtils.readStringFixedLength( 3, b, 4 ) );
		// A fixed-length write of "abcdef" with length 3 stores only "abc" and leaves b[7] alone.
		assertEquals( 'x', b[7] );
		ByteArrayUtils.writeStringFixedLength( "a", 3, b, 4 );
		// A shorter string is padded with zero bytes up to the fixed length.
		assertArrayEquals( new byte[] { 'a', 0, 0 }, java.util.Arrays.copyOfRange( b, 4, 7 ) );
		ByteArrayUtils.clear( b );
		assertArrayEquals( new byte[8], b );
	}
}
