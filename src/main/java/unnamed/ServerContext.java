package unnamed;

import java.util.Map;

/**
 * Gives the current and default session and filter chain separately, along with the event handler,
 * the listener and a session map keyed by Long.
 */
public interface ServerContext {
    org.apache.mina.core.session.Abbbbbbbbbbbbbbbbbbbbbb getSession();

    void setHandler(SessionEventHandler handler);

    Map<Long, org.apache.mina.core.session.Abbbbbbbbbbbbbbbbbbbbbbbbb> getSessions();

    org.apache.mina.core.filterchain.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb getFilterChain();

    SessionEventHandler getHandler();

    ConnectionListener getListener();

    org.apache.mina.core.session.Abbbbbbbbbbbbbbbbbbbbbbb getDefaultSession();

    org.apache.mina.core.filterchain.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb getDefaultFilterChain();

    void close();
}
