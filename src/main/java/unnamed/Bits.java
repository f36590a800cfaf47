package unnamed;

/**
 * Bit layouts of floating-point numbers.
 */
public class Bits {
    public static long doubleToLongBits(double value) {
        return Double.doubleToLongBits(value);
    }

    public static int floatToIntBits(float value) {
        return Float.floatToIntBits(value);
    }

    /**
     * The value narrowed to a float, as its int bits.
     */
    public static int doubleToIntBits(double value) {
        return Float.floatToIntBits((float) value);
    }
}
