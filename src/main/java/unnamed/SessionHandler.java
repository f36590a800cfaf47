package unnamed;

/**
 * Callbacks for a session opening and for reported errors.
 */
public interface SessionHandler extends Callback
{
    void onSessionOpened(final org.apache.mina.core.session.IoSession p0);
    
    void onException(final Throwable p0);
}
