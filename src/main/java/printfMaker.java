public class printfMaker {

	// do not exceed this product of the types......
	final static int maxWeight = 30;
	final static int nTypes = 3;
	final static String[] types = {
		"long",
		"double",
		"String"
	};
	// weights for inner argument positions (A) and for the first and last ones (B)
	final static int[] weightsA = {
		1,
		2,
		2,
	};
	final static int[] weightsB = {
		1,
		2,
		2,
	};

	/**
	 * Prints one printf overload per type sequence whose weight fits maxWeight. The weight is the
	 * product over types of 1 plus that type's position weights, e.g. (long, double) gives 2*3*1 =
	 * 6.
	 */
	public static void main( String[] argv ) {
		System.out.println("");
		System.out.println("// Begin machine generated");
		// this loop is the depth loop
		boolean done = false;
		int d = 0;
		// Stops at the first depth that prints nothing. d arguments always weigh at least d+1, so
		// 29 longs is the deepest.
		while (!done) {
			System.out.println("");
			// new depth
			int[][] weights = new int[d][];
			for (int i=0; i<d; i++) {
				weights[i] = new int[nTypes];
				for (int j=0; j<nTypes; j++) {
					weights[i][j] = (i==0 || i==d-1) ? weightsB[j] : weightsA[j];
				}
			}
			// this loop sweeps over all the types
			{
				done = true;
				// reset types
				int[] t = new int[d];
				for (int i=0; i<d; i++) {
					t[i] = 0;
				}
				// reset weights
				int[] typeWeights = new int[nTypes];
				for (int i=0; i<nTypes; i++) {
					typeWeights[i] = 1;
				}
				// first way through means adding the same type to all flavors...
				for (int i=0; i<d; i++) {
					// Every position starts as type 0, so its weight must be counted before the
					// first test.
					typeWeights[ t[i] ] += weights[i][ t[i] ];
				}
				boolean cool = true;
				while (cool) {
					// do this type
					int weight = 1;
					for (int i=0; i<nTypes; i++) {
						weight *= typeWeights[i];
					}
					if (weight<=maxWeight) {
						done = false;
						System.out.print("    public static void printf( String fmt" );
						for (int i=0; i<d; i++) {
							System.out.print( ", "+types[ t[i] ] + " a" + i );
						}
						System.out.print( " )\n" );
						System.out.print( "        { printf(fmt,a()" );
						for (int i=0; i<d; i++) {
							System.out.print( ".a(a" + i + ")" );
						}
						System.out.print( "); }\n" );
					}
					// advance to next type..
					cool = false;
					int i = 0;
					// Odometer step with position 0 fastest: subtract the old type's weight, add
					// the new one, and carry on wrap.
					while (i<d) {
						typeWeights[ t[i] ] -= weights[i][ t[i] ];
						t[i]++;
						if (t[i]>=nTypes) {
							// this goes back to zero....
							// we are not cool as a cucumber
							t[i] = 0;
							typeWeights[ t[i] ] += weights[i][ t[i] ];
							i++;
						} else {
							// is this one cool as a cucumber?
							typeWeights[ t[i] ] += weights[i][ t[i] ];
							int weight2 = 1;
							for (int j=0; j<nTypes; j++) {
								weight2 *= typeWeights[j];
							}
							// An over-limit step keeps advancing the same position. The loop ends
							// once the carry passes d.
							if (weight2<=maxWeight) {
								cool = true;
								// level up
								i = d;
							}
						}
					}
				}
			}
			d++;
		}
		System.out.println("");
		System.out.println("// End machine generated");
		System.out.println("");
	}
	
}
