/*
 * Checks a license text file against a 16-byte MD5 key salted with a caller-supplied noise
 * counter. computeKey hashes the file up to the first '*' marker. fileIsValid then reads the same
 * file as tokens, takes the quoted date after EXPDATE, and matches the sixteen numbers after the
 * marker against that key. dateIsValid compares the returned date with the current time, and main
 * runs the whole chain on license.txt using noise read from standard input.
 */
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SoftLicense {
	/**
	 * Tokens and bytes are compared with this value, so the marker is the single character '*'.
	 */
	public static byte KEYMARKER = '*';
	private static DateFormat dateFormatter = new SimpleDateFormat("MM/dd/yy");
	
	public static byte[] computeKey( String licenseFile, int noise ) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			FileInputStream fin = new FileInputStream( licenseFile );
			DigestInputStream din = new DigestInputStream( fin, md );
			// With the stream on, every byte read (but not the -1 at end of file) goes into md
			// before the noise byte below.
			din.on( true );
			try {
				int b = din.read();
				while (b != -1) {
					b = din.read();
					// update the digest with some noise
					md.update( (byte)(noise%0x80) );
					noise++;
					// Hashing stops right after the marker, so the key numbers written after it
					// never feed the digest they are checked against.
					if (b == KEYMARKER) break;
				}
				fin.close();
			} catch ( IOException x ) {
				// A read error is only printed, and the digest of the bytes read so far is still
				// returned.
				System.out.println(x);
			}
			byte[] myDigest = md.digest();
			return myDigest;
		} catch ( Exception x ) {
			System.out.println(x);
			System.exit(1);
			return null;
		}
	}

	/** Returns the expirationDate */
	static public Date fileIsValid( String path, int noise ) throws Exception {
		try {
			Date date = null;
			byte[] key = SoftLicense.computeKey( path, noise );
			FileReader fin = new FileReader(path);
			StreamTokenizer st = new StreamTokenizer(fin);
			int val = st.nextToken();
			do {
				if ((val == StreamTokenizer.TT_WORD) && (st.sval.equals("EXPDATE"))) {
					val = st.nextToken();
					// EXPDATE must be followed by a double-quoted string in MM/dd/yy form. Any
					// other token, or an unparsable date, rejects the file.
					if (val != '\"') throw new Exception("bad date");
					date = dateFormatter.parse(st.sval);
				}
				if (val == SoftLicense.KEYMARKER) {
					st.parseNumbers();
					for (int i=0; i<16; i++) {
						val = st.nextToken();
						if (val != StreamTokenizer.TT_NUMBER) throw new Exception("found non-number in key section");
						// Digest bytes are signed, so each key entry is between -128 and 127, the
						// same form printKey prints. The tokenizer reads a leading minus as part
						// of the number.
						if ((int)st.nval != (int)(key[i])) throw new Exception("license key does not match file!");
					}
					// Returns the date seen before the marker, or null if none was seen. An
					// EXPDATE after the key section is never reached.
					return date;
				}
				val = st.nextToken();
			} while(val != StreamTokenizer.TT_EOF);
			fin.close();
			throw new Exception("eof reached while looking for key");
		} catch ( Exception x ) {
			throw x;
		}
	}
	
	static boolean dateIsValid( String path, int noise ) throws Exception {
		Date expdate = SoftLicense.fileIsValid( path, noise );
		Date cur = new Date();
		// The parsed date is midnight at the start of that day, so the result is false from the
		// expiration day onward.
		return cur.before( expdate );
	}
	
	public static void printKey( byte[] key ) {
		for (int i=0; i<key.length; i++) {
			System.out.print( ""+key[i]+" ");
		}
		System.out.println("");
	}

	public static void main( String[] argv ) {
		try {
			String path = "license.txt";
			LineNumberReader r = new LineNumberReader(new InputStreamReader(System.in));
			String noisestr = r.readLine();
			int noise = Integer.parseInt(noisestr);
			byte[] key = SoftLicense.computeKey( path, noise );
			SoftLicense.printKey( key );
			Date d = SoftLicense.fileIsValid( path, noise );
			System.out.println( "file is valid: " + dateFormatter.format(d) );
			System.out.println( "date is valid: " + SoftLicense.dateIsValid( path, noise ) );
		} catch ( Exception x ) {
			System.out.println( "file not valid" );
			System.out.println(x);
		}
	}
}
