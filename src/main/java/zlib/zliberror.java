package zlib;

public class zliberror {

	/** does nothing while b holds; else throws an unchecked error */
	public static void assert_( boolean b ) {
		// This is an Error, not an Exception, so catch (Exception) blocks do not catch it.
		if (!b) throw new Error( "assertion failed" );
	}

}
