/*
 * Captures System.out around a Runnable and checks cstdio.printf against the text C gives for a
 * range of flags, widths and conversions.
 */
package zlib;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class cstdioTest {

	/** what r prints to System.out */
	public static String printed( Runnable r ) {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Autoflush is on, so printed text reaches b before it is read.
		System.setOut( new PrintStream( b, true ) );
		try {
			r.run();
		} finally {
			// Restored in finally, so an exception from r still puts the real System.out back.
			System.setOut( out );
		}
		return b.toString();
	}

	@Test
	public void formatsAsC() {
		assertEquals( "[42   ][-0042][+7][ff][10][0xff][1.234568e+04][0.5][1e+06][    42][18446744073709551615]",
			printed( () -> cstdio.printf( "[%-5d][%05d][%+d][%x][%o][%#x][%e][%g][%g][%*d][%u]",
				cstdio.a().a(42).a(-42).a(7).a(255).a(8).a(255).a(12345.678).a(0.5).a(1e6).a(6).a(42).a(-1) ) ) );
	}
}
