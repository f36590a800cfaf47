package unnamed;

/**
 * A numeric value that may carry a payload of bytes.
 */
public abstract class BaseValue {
    protected long value;

    public abstract boolean hasData();

    protected abstract int writeData(byte[] buf);

    public abstract int getDataSize();
}
