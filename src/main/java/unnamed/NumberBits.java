/*
 * Makes the float and double bit conversions of Bits public by delegating each call unchanged.
 */
package unnamed;

public final class NumberBits extends Bits {
    public static long doubleToLongBits(double value) {
        return Bits.doubleToLongBits(value);
    }

    public static int floatToIntBits(float value) {
        return Bits.floatToIntBits(value);
    }

    public static int doubleToIntBits(double value) {
        return Bits.doubleToIntBits(value);
    }
}
