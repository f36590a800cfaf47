/*
 * Declares the accessors of a connection's state for subclasses to implement. Each value has a
 * public getter and setter and a protected isXChanged query that tells whether it changed. The
 * class holds no fields or logic, so the subclass decides how changes are tracked and when they
 * reset.
 */
package unnamed;

/**
 * The state of a data connection: ports, buffer limit, retry count, flags, and whether each
 * of them has changed.
 */
public abstract class BaseConnectionState {

    public abstract boolean isFlushed();

    public abstract void setFlushed(boolean flushed);

    public abstract int getBufferLimit();

    public abstract void setBufferLimit(int bufferLimit);

    public abstract boolean isReady();

    public abstract void setReady(boolean ready);

    public abstract boolean isClosed();

    public abstract void setClosed(boolean closed);

    public abstract int getLocalPort();

    public abstract void setLocalPort(int localPort);

    public abstract void setRemotePort(int remotePort);

    public abstract int getRetryCount();

    public abstract void setRetryCount(int count);

    public abstract boolean isPreviousEncrypted();

    public abstract void setPreviousEncrypted(boolean previousEncrypted);

    public abstract int getRemotePort();

    protected abstract boolean isFlushedChanged();

    protected abstract boolean isClosedChanged();

    protected abstract boolean isRemotePortChanged();

    /**
     * Pairs with the previousEncrypted accessors.
     */
    protected abstract boolean isEncryptedChanged();

    protected abstract boolean isLocalPortChanged();

    protected abstract boolean isBufferLimitChanged();

    protected abstract boolean isReadyChanged();

    protected abstract boolean isRetryCountChanged();
}
