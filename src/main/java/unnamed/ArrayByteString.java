package unnamed;

/**
 * A byte string backed by an array, which is wrapped without copying.
 */
final class ArrayByteString extends ByteString {
    private final byte[] array;

    ArrayByteString(byte[] array) {
        this.array = array;
    }
}
