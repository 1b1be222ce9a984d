/*
 * Checks SoftLicense against small license files written to a temporary folder: computeKey must
 * give a stable 16-byte key that changes with its second argument, and fileIsValid must reject
 * each malformed file with its exact message.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SoftLicenseTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Writes text to a fresh file that the TemporaryFolder rule deletes after each test, and
	 * returns its path.
	 */
	String file( String text ) throws Exception {
		File f = dir.newFile();
		Files.writeString( f.toPath(), text );
		return f.getPath();
	}

	@Test
	public void keyDependsOnNoise() throws Exception {
		String f = file( "EXPDATE \"12/31/30\" *" );
		byte[] k = SoftLicense.computeKey( f, 7 );
		assertEquals( 16, k.length );
		assertArrayEquals( k, SoftLicense.computeKey( f, 7 ) );
		assertFalse( Arrays.equals( k, SoftLicense.computeKey( f, 8 ) ) );
	}

	@Test
	public void refusesBadFiles() throws Exception {
		// Each pair is the file text followed by the message fileIsValid must throw.
		String[][] cases = {
			{ "EXPDATE \"12/31/30\" * 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16", "license key does not match file!" },
			{ "EXPDATE \"12/31/30\"", "eof reached while looking for key" },
			{ "EXPDATE 12/31/30 *", "bad date" },
		};
		for (String[] c : cases) {
			try {
				SoftLicense.fileIsValid( file( c[0] ), 7 );
				fail( c[0] );
			} catch ( Exception x ) {
				assertEquals( c[1], x.getMessage() );
			}
		}
	}
}
