/*
 * Wraps a non-null byte array as an ArrayByteString.
 */
package unnamed;

public final class ByteStrings {

    public static final ByteString wrap(byte[] array) {
        NullChecks.checkNotNullParameter(array, "array");
        return new ArrayByteString(array);
    }
}
