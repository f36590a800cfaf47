package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GfMathTest {

    @Test
    public void gcdAndIrreducibilityOfKnownPolynomials() {
        // (x^2 + 1) = (x + 1)^2 and x^2 + x = x(x + 1) share x + 1.
        assertEquals(0b11, GfMath.polyGcd(0b101, 0b110));
        // x^4 + x + 1 and x^2 + x + 1 are irreducible, so coprime.
        assertEquals(1, GfMath.polyGcd(0x13, 0b111));
        assertTrue(GfMath.isIrreducible(0x11B));  // x^8 + x^4 + x^3 + x + 1
        assertTrue(GfMath.isIrreducible(0x13));
        assertFalse(GfMath.isIrreducible(0x11));  // x^4 + 1 = (x + 1)^4
        assertFalse(GfMath.isIrreducible(0b10101));  // x^4 + x^2 + 1 = (x^2 + x + 1)^2
    }
}
