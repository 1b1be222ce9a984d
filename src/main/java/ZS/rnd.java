package ZS;

import java.util.Random;

public class rnd {
	/**
	 * One generator shared by every caller; it is unseeded, so each run differs.
	 */
	static Random _r = new Random();

	/** a new uniformly random float in [0, 1) */
	public static float rndf() {
		return _r.nextFloat();
	}
}
