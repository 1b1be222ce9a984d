/*
 * Sorts the first nel floats of an array in place, in ascending order, using Shell sort with gaps
 * halving from nel/2 down to 1 (10 elements: gaps 5, 2, 1). main prints random values from
 * rnd.rndf before and after sorting.
 */
package zlib;

import ZS.rnd;

public class sortfloat {
	public static void sort( float[] base, int nel ) {
		for (int gap = nel/2; gap > 0; gap /= 2)
			for (int i=gap; i<nel; i++)
				for (int j=i-gap; j>=0; j-=gap) {
					int jg = j+gap;
					// Everything to the left at this gap is already in order, so the insertion
					// step can stop at the first ordered pair.
					if (base[jg] >= base[j] )	// no need to continue testing
						break;					// for any more
					float tmp  = base[j];	// exchange
					base[j]    = base[jg];
					base[jg] = tmp;
				}
	}

	public static void main( String argv[] ) {
		int nel = 10;
		float arr[] = new float[nel];
		for (int i=0; i<nel; i++) {
			arr[i] = rnd.rndf();
			System.out.print( arr[i] + " " );
		}
		System.out.println("");
		sort( arr, nel );
		for (int i=0; i<nel; i++) {
			System.out.print( arr[i] + " " );
		}
		System.out.println("");
	}
}
