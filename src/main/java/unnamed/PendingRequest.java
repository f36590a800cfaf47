/*
 * Tracks one outgoing SMB packet until its reply arrives, keyed by message id and session id.
 * Construction stamps the creation time and makes one promise. Callers get cancellable futures on
 * that promise through createFuture. An async id can be recorded later with setAsyncId.
 */
package unnamed;

import com.hierynomus.smbj.common.SMBRuntimeException;

import com.hierynomus.mssmb2.SMB2Packet;
import com.hierynomus.protocol.commons.concurrent.AFuture;
import com.hierynomus.protocol.commons.concurrent.CancellableFuture;
import com.hierynomus.protocol.commons.concurrent.Promise;
import com.hierynomus.smb.SMBPacket;

import java.util.Date;
import java.util.UUID;

class PendingRequest
{
    private final long messageId;
    private final UUID sessionId;
    private final Date creationTime;
    /**
     * The promise is named by the message id in decimal, and its failures are wrapped as
     * SMBRuntimeException through SMBRuntimeException.Wrapper.
     */
    private final Promise<SMB2Packet, SMBRuntimeException> future;
    private SMBPacket<?, ?> packet;
    /**
     * Stays 0 until setAsyncId is called, because the constructor does not set it.
     */
    private long asyncId;

    public PendingRequest(final SMBPacket<?, ?> packet, final long messageId, final UUID sessionId) {
        this.packet = packet;
        this.messageId = messageId;
        this.sessionId = sessionId;
        // Taken once here, so getCreationTime gives the moment this request was built, not when it
        // was sent.
        this.creationTime = new Date();
        this.future = new Promise<>(String.valueOf(messageId), SMBRuntimeException.Wrapper);
    }

    public void setAsyncId(final long asyncId) {
        this.asyncId = asyncId;
    }

    public Date getCreationTime() {
        return this.creationTime;
    }

    Promise<SMB2Packet, SMBRuntimeException> getFuture() {
        return this.future;
    }

    public SMBPacket<?, ?> getPacket() {
        return this.packet;
    }

    long getMessageId() {
        return this.messageId;
    }

    <T extends SMB2Packet> AFuture<T> createFuture(final CancellableFuture.CancelCallback cancelCallback) {
        // Each future is built on this request's single promise.
        return (AFuture<T>) new CancellableFuture<>(this.future.future(), cancelCallback);
    }

    UUID getSessionId() {
        return this.sessionId;
    }

    public long getAsyncId() {
        return this.asyncId;
    }
}
