/*
 * Exercises cstdio.printf with C-style format strings: literal text, %%, integers, strings with
 * width and precision, a width taken from an argument, %G, zero-padded hex and characters. Each
 * case first echoes the call it makes so the output can be read next to it.
 */
import zlib.cstdio;

public class printfTest {
	public static void main( String[] argv ) {
		System.out.println( "--- begin ---" );
		System.out.println();
		System.out.println( "cstdio.printf(\"\"); cstdio.printf(\"\\n\");" );
		cstdio.printf( "" );
		cstdio.printf( "\n" );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" 100%% \\n\");" );
		cstdio.printf( " 100%% \n" );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" i=%d,j=%d,k=%u \\n\", 22, 33, 44);" );
		// Integer arguments are passed as long literals (22L), while the echoed text shows them in
		// plain C form.
		cstdio.printf( " i=%d,j=%d,k=%u \n", 22L, 33L, 44L );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" s=\\\"%s\\\" \\n\", \"HelloWorld\" );" );
		cstdio.printf( " s=\"%s\" \n", "HelloWorld" );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" s=\\\"%6.6s\\\" \\n\", \"HelloWorld\" );" );
		// Under C printf rules, precision 6 cuts "HelloWorld" to six characters within a width of
		// six.
		cstdio.printf( " s=\"%6.6s\" \n", "HelloWorld" );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" s=\\\"%*s\\\", f=%G \\n\", 20, \"HelloWorld\", 3.14159 );" );
		// The * takes the field width from the argument list, here 20L, so the width comes before
		// the string.
		cstdio.printf( " s=\"%*s\", f=%G \n", 20L, "HelloWorld", 3.14159 );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" %s:0x%016lX,0x%016lX,0x%016lX,0x%016lX\\n\", \"ZZ\", 1, 2, -1, -2 );" );
		// Under C rules, -1 in a 16-digit zero-padded hex field shows as sixteen F digits.
		cstdio.printf( " %s:0x%016lX,0x%016lX,0x%016lX,0x%016lX\n", "ZZ", 1L,2L,-1L,-2L );
		//
		System.out.println();
		System.out.println( "cstdio.printf(\" %c%c%c%c%c%c%c%c%c%c%c%c%c%c\", 'h', 'e', 'l', 'l', 'o', ' ', 'w', 'o', 'r', 'l', 'd', '!', '\\n' );" );
		cstdio.printf( " %c%c%c%c%c%c%c%c%c%c%c%c%c", 'h', 'e', 'l', 'l', 'o', ' ', 'w', 'o', 'r', 'l', 'd', '!', '\n' );
		//
		System.out.println();
		System.out.println( "--- end ---" );
		// These precision and width cases for %f run after the end marker and are not echoed.
		double x = 3.1415972432423;
		cstdio.printf( ":%.3f:\n", x );
		cstdio.printf( ":%.2f:\n", x );
		cstdio.printf( ":%6.3f:\n", x );
		cstdio.printf( ":%6.2f:\n", x );
	}
}
