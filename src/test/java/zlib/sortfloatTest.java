/*
 * sortfloat.sort must sort the first nel elements in ascending order and leave the rest alone.
 */
package zlib;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class sortfloatTest {

	@Test
	public void sortsTheFirstNel() {
		float[] a = { 3f, -1f, 2f, -1f, 0f, 9f, -7f, 2f };
		float[] all = a.clone(), expected = a.clone();
		Arrays.sort( expected );
		sortfloat.sort( all, all.length );
		assertArrayEquals( expected, all, 0f );
		sortfloat.sort( a, 5 );
		// The first five, 3, -1, 2, -1 and 0, are sorted; -7 and 2 stay unsorted after 9.
		assertArrayEquals( new float[] { -1f, -1f, 0f, 2f, 3f, 9f, -7f, 2f }, a, 0f );
	}
}
