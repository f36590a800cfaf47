package unnamed;

/**
 * An immutable sequence of bytes.
 */
public abstract class ByteString {
}
