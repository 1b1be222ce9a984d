/*
 * Reimplements C's printf on top of Java. Callers put arguments, in order, into an args list,
 * where each is held as a Long, Double or String. printf walks the format string and, for each
 * conversion, reads flags, width, precision and length letters, then takes the next argument. It
 * builds a sign, a prefix and a digits part, pads them to the width, and prints the whole buffer
 * once at the end. Floating conversions go through fformat, and the fixed-arity overloads only
 * wrap their values into an args list.
 */
package zlib;

import java.util.Locale;
import java.util.Vector;

/** C-style printf: formats as C's printf does and writes to System.out */
public class cstdio {

	/** an argument list for printf: each a() adds one argument and returns the list */
	public static class args {
		/**
		 * Raw Vector read by index in printf, so arguments must be added in the order the format
		 * consumes them, including '*' widths and precisions.
		 */
		Vector _v = new Vector();

		/**
		 * int and char values widen to long here, and float widens to double in the overload
		 * below, so every number reaches printf as a Long or a Double.
		 */
		public args a( long x ) { _v.addElement( Long.valueOf(x) ); return this; }
		public args a( double x ) { _v.addElement( Double.valueOf(x) ); return this; }
		public args a( String x ) { _v.addElement( x ); return this; }
	}

	/** starts an empty argument list */
	public static args a() {
		return new args();
	}

	public static void printf( String fmt, args a ) {
		StringBuffer sb = new StringBuffer();
		// Each '*' takes an argument of its own before the value, so "%*d" with 6 then 42 uses 6
		// as the width and prints "    42".
		int n = 0;		// the next argument
		for (int i=0; i<fmt.length(); i++) {
			char c = fmt.charAt(i);
			if (c != '%') {
				sb.append(c);
				continue;
			}
			// fmt.charAt(++i) throws StringIndexOutOfBoundsException when the format ends right
			// after a '%'.
			String flags = "";
			while ("-+ #0".indexOf( c = fmt.charAt(++i) ) >= 0) flags += c;
			int width = 0;
			if (c == '*') {
				width = ((Number)a._v.elementAt(n++)).intValue();
				// A negative '*' width means left-justify, as in C: -5 gives flags "-" and width
				// 5.
				if (width < 0) { flags += '-'; width = -width; }
				c = fmt.charAt(++i);
			}
			// Digits accumulate left to right: "16" gives 1*10+6 = 16.
			for (; Character.isDigit(c); c = fmt.charAt(++i)) width = width*10 + (c-'0');
			int prec = -1;
			if (c == '.') {
				// A bare '.' means precision 0, so "%.f" prints no fraction digits.
				prec = 0;
				c = fmt.charAt(++i);
				if (c == '*') {
					prec = ((Number)a._v.elementAt(n++)).intValue();
					c = fmt.charAt(++i);
				}
				for (; Character.isDigit(c); c = fmt.charAt(++i)) prec = prec*10 + (c-'0');
			}
			while (c == 'l' || c == 'h') c = fmt.charAt(++i);
			// "%%" consumes no argument.
			if (c == '%') {
				sb.append('%');
				continue;
			}
			// Casts below throw ClassCastException when the argument's type does not fit the
			// conversion, for example a Long given to %s.
			Object o = a._v.elementAt(n++);
			String sign = "", pre = "", s;
			if (c == 's') {
				s = (String)o;
				if (prec >= 0 && prec < s.length()) s = s.substring( 0, prec );
			} else if (c == 'c') {
				// %c takes a number, and its low 16 bits become the char.
				s = "" + (char)((Number)o).longValue();
			} else if ("feEgG".indexOf(c) >= 0) {
				double v = ((Number)o).doubleValue();
				// Testing the sign bit also catches -0.0, so it prints "-0.000000", and fformat
				// always gets a nonnegative value.
				if (Double.doubleToLongBits(v) < 0) { sign = "-"; v = -v; }
				s = fformat( v, Character.toLowerCase(c), prec < 0 ? 6 : prec, flags.indexOf('#') >= 0 );
			} else {
				long v = ((Number)o).longValue();
				// -1 prints as 18446744073709551615, its unsigned 64-bit reading.
				if (c == 'u') s = Long.toUnsignedString(v);
				else if (c == 'o') s = Long.toOctalString(v);
				else if (c == 'x' || c == 'X') s = Long.toHexString(v);
				else {	// d, i
					s = Long.toString(v);
					// The sign is kept apart from the digits so zero padding goes between them:
					// %05d of -42 gives "-" and "0042".
					if (v < 0) { sign = "-"; s = s.substring(1); }
				}
				while (s.length() < prec) s = "0" + s;
				// C rule: a precision of 0 with the value 0 prints no digits at all.
				if (prec == 0 && v == 0) s = "";
				// With an explicit precision, the '0' flag is ignored for integers.
				if (prec >= 0) flags = flags.replace( "0", "" );
				if (flags.indexOf('#') >= 0 && c == 'o' && !s.startsWith("0")) s = "0" + s;
				// The "0x" prefix is added only for nonzero values, and it becomes "0X" below for
				// %X.
				if (flags.indexOf('#') >= 0 && (c == 'x' || c == 'X') && v != 0) pre = "0x";
			}
			// '+' and ' ' flags apply only to signed conversions, so u, o and x never get a sign.
			if (sign.length() == 0 && "difeEgG".indexOf(c) >= 0)
				sign = flags.indexOf('+') >= 0 ? "+" : flags.indexOf(' ') >= 0 ? " " : "";
			if ("XEG".indexOf(c) >= 0) {
				s = s.toUpperCase();
				pre = pre.toUpperCase();
			}
			// k is the room left in the field; '-' pads on the right, '0' pads between the prefix
			// and the digits, and otherwise spaces go before the sign.
			for (int k=width-sign.length()-pre.length()-s.length(); k>0; k--) {
				if (flags.indexOf('-') >= 0) s = s + " ";
				else if (flags.indexOf('0') >= 0 && c != 's' && c != 'c') s = "0" + s;
				else sign = " " + sign;
			}
			sb.append( sign ).append( pre ).append( s );
		}
		// Output is written only after the whole format has been built.
		System.out.print( sb );
	}

	/** %f, %e or %g (c in lower case) of v >= 0 */
	static String fformat( double v, char c, int prec, boolean alt ) {
		// Returned in lower case; the caller upper-cases it for %E and %G.
		if (Double.isNaN(v) || Double.isInfinite(v)) return Double.isNaN(v) ? "nan" : "inf";
		String f = alt ? "%#." : "%.";
		// Locale.ROOT keeps '.' as the decimal point whatever the default locale is.
		if (c != 'g') return String.format( Locale.ROOT, f + prec + c, v );
		// As in C, a %g precision of 0 counts as 1 significant digit.
		int p = (prec == 0) ? 1 : prec;
		String e = String.format( Locale.ROOT, "%." + (p-1) + "e", v );
		// The exponent after rounding to p digits picks the style. For 3.14159 with p=6, x=0 gives
		// "%.5f", which is "3.14159"; for 1e6, x=6 is not below 6, so "%.5e" is used.
		int x = Integer.parseInt( e.substring( e.indexOf('e')+1 ) );
		String s = String.format( Locale.ROOT, (x >= -4 && x < p) ? f + (p-1-x) + "f" : f + (p-1) + "e", v );
		if (alt) return s;
		// C's %g drops the trailing zeros, and then a trailing point
		int k = s.indexOf('e');
		String m = (k < 0) ? s : s.substring( 0, k );
		// Only a mantissa that has a point is stripped, so "0.500000" becomes "0.5", "1.00000"
		// becomes "1", and "100" stays as it is.
		if (m.indexOf('.') >= 0) m = m.replaceAll( "\\.?0+$", "" );
		return m + ((k < 0) ? "" : s.substring(k));
	}

	// the overloads that printfTest calls, as printfMaker prints them
    public static void printf( String fmt )
        { printf(fmt,a()); }
    public static void printf( String fmt, double a0 )
        { printf(fmt,a().a(a0)); }
    public static void printf( String fmt, String a0 )
        { printf(fmt,a().a(a0)); }
    public static void printf( String fmt, long a0, long a1, long a2 )
        { printf(fmt,a().a(a0).a(a1).a(a2)); }
    public static void printf( String fmt, long a0, String a1, double a2 )
        { printf(fmt,a().a(a0).a(a1).a(a2)); }
    public static void printf( String fmt, String a0, long a1, long a2, long a3, long a4 )
        { printf(fmt,a().a(a0).a(a1).a(a2).a(a3).a(a4)); }
    /**
     * char arguments such as 'h' widen to these long parameters, which is how %c receives a
     * number.
     */
    public static void printf( String fmt, long a0, long a1, long a2, long a3, long a4, long a5, long a6, long a7, long a8, long a9, long a10, long a11, long a12 )
        { printf(fmt,a().a(a0).a(a1).a(a2).a(a3).a(a4).a(a5).a(a6).a(a7).a(a8).a(a9).a(a10).a(a11).a(a12)); }

}
