/*
 * Routes each of the nine MINA filter callbacks overridden here into a single abstract fireEvent
 * call, wrapped as an IoFilterEvent. Each event carries the next filter, an event type and one
 * parameter: the write request for WRITE and MESSAGE_SENT, the idle status, the exception cause,
 * the received message, or null for the session lifecycle and close events. Subclasses decide in
 * fireEvent whether to handle, queue or pass each event on.
 */
package unnamed;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.filterchain.IoFilterEvent;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoEventType;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteRequest;

/**
 * Every override is final and none calls nextFilter itself, so an event continues down the chain
 * only if fireEvent passes it along, for example through the event's own fire method.
 */
public abstract class AbstractSessionEventFilter extends IoFilterAdapter {
    @Override
    public final void sessionOpened(NextFilter nextFilter, IoSession session) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.SESSION_OPENED, session, null));
    }

    @Override
    public final void filterClose(NextFilter nextFilter, IoSession session) throws Exception {
        // filterClose produces CLOSE, which is a close request travelling toward the transport;
        // SESSION_CLOSED below is the notice that the session has already closed.
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.CLOSE, session, null));
    }

    @Override
    public final void filterWrite(NextFilter nextFilter, IoSession session, WriteRequest writeRequest) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.WRITE, session, writeRequest));
    }

    @Override
    public final void sessionIdle(NextFilter nextFilter, IoSession session, IdleStatus status) throws Exception {
        // The idle status becomes the event parameter, so a handler reading it must cast it back
        // to IdleStatus.
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.SESSION_IDLE, session, status));
    }

    @Override
    public final void exceptionCaught(NextFilter nextFilter, IoSession session, Throwable cause) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.EXCEPTION_CAUGHT, session, cause));
    }

    @Override
    public final void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.SESSION_CLOSED, session, null));
    }

    @Override
    public final void messageReceived(NextFilter nextFilter, IoSession session, Object message) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.MESSAGE_RECEIVED, session, message));
    }

    @Override
    public final void sessionCreated(NextFilter nextFilter, IoSession session) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.SESSION_CREATED, session, null));
    }

    @Override
    public final void messageSent(NextFilter nextFilter, IoSession session, WriteRequest writeRequest) throws Exception {
        fireEvent(new IoFilterEvent(nextFilter, IoEventType.MESSAGE_SENT, session, writeRequest));
    }

    /**
     * Fire an event
     *
     * @param event The event that occurred
     * @throws Exception If the fire failed
     */
    protected abstract void fireEvent(IoFilterEvent event) throws Exception;
}
