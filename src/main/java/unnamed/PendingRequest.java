package unnamed;

import com.hierynomus.smbj.common.SMBRuntimeException;

import java.util.Date;
import java.util.UUID;

/**
 * Tracks one request by its message id, together with the future that carries its outcome.
 */
class PendingRequest
{
    private final long messageId;
    private final UUID sessionId;
    private final Date creationTime;
    private final SmbFuture<com.hierynomus.mssmb2.Abbbbbbbbbbbbbbbbbb, SMBRuntimeException> future;
    private SessionContext<?, ?> session;
    /**
     * Stays zero until setAsyncId is called.
     */
    private long asyncId;

    public PendingRequest(final SessionContext<?, ?> session, final long messageId, final UUID sessionId) {
        this.session = session;
        this.messageId = messageId;
        this.sessionId = sessionId;
        // Set once at construction and never updated.
        this.creationTime = new Date();
        // The future is labelled with the decimal message id, so id 42 gives "42".
        this.future = new SmbFuture<>(String.valueOf(messageId), SMBRuntimeException.Abbbbbbbbbbbbbbbbbbbb);
    }

    public void setAsyncId(final long asyncId) {
        this.asyncId = asyncId;
    }

    public Date getCreationTime() {
        return this.creationTime;
    }

    SmbFuture<com.hierynomus.mssmb2.Abbbbbbbbbbbbbbbbbb, SMBRuntimeException> getFuture() {
        return this.future;
    }

    public SessionContext<?, ?> getSession() {
        return this.session;
    }

    long getMessageId() {
        return this.messageId;
    }

    <T extends com.hierynomus.mssmb2.Abbbbbbbbbbbbbbbbbb> ResponseHolder<T> createPacket(final RequestPacket.Listener request) {
        // Each packet is built from this request's single future.
        return new RequestPacket<>(this.future.toFuture(), request);
    }

    UUID getSessionId() {
        return this.sessionId;
    }

    public long getAsyncId() {
        return this.asyncId;
    }
}
