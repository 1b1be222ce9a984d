package zlib;

/**
 * supply all of these routines  as (very) leniant compilations in case you have C++ style deallocs...
 *
 */
final public class forcpp {
	
	/**
	 * Every overload is empty. Nothing is released, and the objects stay with the garbage
	 * collector.
	 */
	final static public void
	free( Object o ) {
	}

	final static public void
	free( Object[] o ) {
	}

	final static public void
	free( float[] f ) {
	}

	final static public void
	free( float[][] f ) {
	}

	final static public void
	free( float[][][] f ) {
	}

	final static public void
	free( float[][][][] f ) {
	}

	final static public void
	free( double[] f ) {
	}

	final static public void
	free( double[][] f ) {
	}

}
