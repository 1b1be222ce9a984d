/*
 * Runs the printfTest and printfMaker programs with System.out captured through
 * cstdioTest.printed, and compares what they print with the text C's printf would give and with
 * cstdio's own fixed-arity overloads.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import org.junit.Test;
import zlib.cstdio;
import zlib.cstdioTest;

public class printfProgramsTest {

	@Test
	public void printfTestPrintsAsC() throws Exception {
		// Each call is echoed as source, followed by its output and a blank line, so "%%" in the
		// echo becomes "%" in the output.
		assertEquals( "--- begin ---\n\n"
			+ "cstdio.printf(\"\"); cstdio.printf(\"\\n\");\n\n\n"
			+ "cstdio.printf(\" 100%% \\n\");\n 100% \n\n"
			+ "cstdio.printf(\" i=%d,j=%d,k=%u \\n\", 22, 33, 44);\n i=22,j=33,k=44 \n\n"
			+ "cstdio.printf(\" s=\\\"%s\\\" \\n\", \"HelloWorld\" );\n s=\"HelloWorld\" \n\n"
			+ "cstdio.printf(\" s=\\\"%6.6s\\\" \\n\", \"HelloWorld\" );\n s=\"HelloW\" \n\n"
			+ "cstdio.printf(\" s=\\\"%*s\\\", f=%G \\n\", 20, \"HelloWorld\", 3.14159 );\n s=\"          HelloWorld\", f=3.14159 \n\n"
			+ "cstdio.printf(\" %s:0x%016lX,0x%016lX,0x%016lX,0x%016lX\\n\", \"ZZ\", 1, 2, -1, -2 );\n"
			+ " ZZ:0x0000000000000001,0x0000000000000002,0xFFFFFFFFFFFFFFFF,0xFFFFFFFFFFFFFFFE\n\n"
			+ "cstdio.printf(\" %c%c%c%c%c%c%c%c%c%c%c%c%c%c\", 'h', 'e', 'l', 'l', 'o', ' ', 'w', 'o', 'r', 'l', 'd', '!', '\\n' );\n"
			+ " hello world!\n\n"
			+ "--- end ---\n:3.142:\n:3.14:\n: 3.142:\n:  3.14:\n", cstdioTest.printed( () -> printfTest.main( null ) ) );
	}

	@Test
	public void printfMakerPrintsEveryOverload() throws Exception {
		String made = cstdioTest.printed( () -> printfMaker.main( null ) );
		int n = 0;
		for (Method m : cstdio.class.getMethods()) {
			Class[] t = m.getParameterTypes();
			// The args-taking printf is skipped, so only the fixed-arity wrappers are checked.
			if (!m.getName().equals("printf") || t[t.length-1] == cstdio.args.class) continue;
			String line = "    public static void printf( String fmt";
			// t[0] is the format string, so the i-th extra parameter is named a(i-1), as in "long
			// a0".
			for (int i=1; i<t.length; i++) line += ", " + t[i].getSimpleName() + " a" + (i-1);
			assertTrue( line, made.contains( line + " )\n" ) );
			n++;
		}
		// Seven overloads are declared in cstdio, and each must appear in the generated text.
		assertEquals( 7, n );
		assertTrue( made.endsWith( "// End machine generated\n\n" ) );
	}
}
