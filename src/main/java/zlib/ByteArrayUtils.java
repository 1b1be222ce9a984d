/*
 * Reads and writes fixed-size values and strings at a given offset in a byte array, in big-endian
 * order (most significant byte first). Strings go through the platform default charset, either
 * zero-terminated or padded to a fixed byte length. Every method indexes the array directly, so a
 * value that does not fit throws ArrayIndexOutOfBoundsException.
 */
package zlib;

public class
ByteArrayUtils {
    
	public
	static
	void
	writeShort( short s, byte[] array, int offset ) {
		array[offset++] = (byte)( s >>> 8 );
		array[offset  ] = (byte)( s       );
    }

	public
	static
	short
	readShort( byte[] array, int offset ) {
		// The & 0xff keeps a negative byte from sign-extending into the high bits. For example,
		// 0x12 followed by 0x34 gives 0x1234.
		int result = (array[offset++] & 0xff) << 8;
				result|=(array[offset  ] & 0xff);
		return (short)result;
    }

	public
	static
	void
	writeInt( int s, byte[] array, int offset ) {
		array[offset++] = (byte)( s >>> 24 );
		array[offset++] = (byte)( s >>> 16 );
		array[offset++] = (byte)( s >>> 8  );
		array[offset  ] = (byte)( s & 0xff );
    }

	public
	static
	int
	readInt( byte[] array, int offset ) {
		int result = (array[offset++] & 0xff) << 24;
			result|=(array[offset++] & 0xff) << 16;
			result|=(array[offset++] & 0xff) << 8;
			result|=(array[offset  ] & 0xff);
		return result;
    }

	public
	static
	void
	writeLong( long s, byte[] array, int offset ) {
		array[offset++] = (byte)( s >>> 56 );
		array[offset++] = (byte)( s >>> 48 );
		array[offset++] = (byte)( s >>> 40 );
		array[offset++] = (byte)( s >>> 32 );
		array[offset++] = (byte)( s >>> 24 );
		array[offset++] = (byte)( s >>> 16 );
		array[offset++] = (byte)( s >>> 8  );
		array[offset  ] = (byte)( s );
    }

	public
	static
	long
	readLong( byte[] array, int offset ) {
		// Each byte is widened to long before shifting, because an int shift by 56 would be taken
		// modulo 32.
		long result = ((long)(array[offset++] & 0xff)) << 56;
			 result|=((long)(array[offset++] & 0xff)) << 48;
			 result|=((long)(array[offset++] & 0xff)) << 40;
			 result|=((long)(array[offset++] & 0xff)) << 32;
			 result|=((long)(array[offset++] & 0xff)) << 24;
			 result|=((long)(array[offset++] & 0xff)) << 16;
			 result|=((long)(array[offset++] & 0xff)) << 8;
			 result|=((long)(array[offset  ] & 0xff));
		return result;
    }

	public
	static
	void
	writeFloat( float f, byte[] array, int offset ) {
		// Stores the IEEE 754 bit pattern as a big-endian int, so readFloat restores the exact
		// same bits.
		writeInt( Float.floatToIntBits( f ), array, offset );
	}

	public
	static
	float
	readFloat( byte[] array, int offset ) {
		return Float.intBitsToFloat( readInt( array, offset ) );
	}

	public
	static
	void
	writeStringNullTerminated( String s, byte[] array, int offset ) {
		// Needs b.length + 1 bytes from offset: the encoded bytes plus the terminating zero.
		byte[] b = s.getBytes();
		for (int i=0; i<b.length; i++) array[offset++] = b[i];
		array[offset] = 0;
    }

	public
	static
	String
	readStringNullTerminated( byte[] array, int offset ) {
		int len;
		// Scans up to the first zero byte. Without one, the scan runs past the end of the array
		// and throws.
		for (len=0; array[offset+len] != 0; len++) {}
		byte[] b = new byte[len];
		for (int i=0; i<len; i++) b[i] = array[offset+i];
		return new String(b);
    }

	public
	static
	String
	readStringNullTerminated( int length, byte[] array, int offset ) {
		int len;
		// Stops at the first zero or after length bytes, whichever comes first, so the terminator
		// is optional here.
		for (len=0; len<length && array[offset+len] != 0; len++) {}
		byte[] b = new byte[len];
		for (int i=0; i<len; i++) b[i] = array[offset+i];
		return new String(b);
    }

	public
	static
	void
	writeStringFixedLength( String s, int length, byte[] array, int offset ) {
		byte[] b = s.getBytes();
		int lengthToWrite = b.length;
		if (lengthToWrite>length) lengthToWrite=length;
		for (int i=0; i<lengthToWrite; i++) array[offset++] = b[i];
		// Longer strings are cut to length bytes and shorter ones are zero-padded, so exactly
		// length bytes are always written.
		int bytesToPad = length-lengthToWrite;
		for (int i=0; i<bytesToPad; i++) array[offset++] = 0;
    }

	public
	static
	String
	readStringFixedLength( int length, byte[] array, int offset ) {
		// Copies all length bytes, so padding zeros from writeStringFixedLength stay in the
		// returned string.
		byte[] b = new byte[length];
		for (int i=0; i<length; i++) b[i] = array[offset++];
		return new String(b);
    }

	public
	static
	void
	clear( byte[] array, int offset, int n ) {
		while( n--!=0 ) {
			array[offset++]=0;
		}
    }


	public
	static
	void
	clear( byte[] array ) {
		clear( array, 0, array.length );
    }

}
