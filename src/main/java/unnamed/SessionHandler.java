/*
 * Receives the opened MINA session and any error.
 */
package unnamed;

public interface SessionHandler extends Callback
{
    void onSessionOpened(final org.apache.mina.core.session.IoSession session);
    
    void onException(final Throwable error);
}
