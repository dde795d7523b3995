/*
 * Checks that the FIX conversions round toward negative infinity on scalars and on both parts of a
 * complex value, so -8.5 becomes -9.
 */
package solridor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilmustTest {
	@Test
	public void fixRoundsNegativeValuesDownAndKeepsWholeOnes() {
		assertEquals(-2, Utilmust.r8i4_FIX(-2.0));
		assertEquals(-1, Utilmust.r4i4_FIX(-0.5f));
		CINT64 z = new CINT64();
		Utilmust.fix(z, new CPLX64(-8, -8.5f));
		assertEquals(-8, z.r);
		assertEquals(-9, z.i);
	}
}
