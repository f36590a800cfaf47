package unnamed;

import java.util.Map;

/**
 * Gives the current and default session and filter chain separately, along with the event handler,
 * the listener and a session map keyed by Long.
 */
public interface ServerContext {
    org.apache.mina.core.session.IoSessionConfig getSession();

    void setHandler(org.apache.mina.core.service.IoHandler handler);

    Map<Long, org.apache.mina.core.session.IoSession> getSessions();

    org.apache.mina.core.filterchain.IoFilterChainBuilder getFilterChain();

    org.apache.mina.core.service.IoHandler getHandler();

    org.apache.mina.core.service.IoServiceListener getListener();

    org.apache.mina.core.session.IoSessionDataStructureFactory getDefaultSession();

    org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder getDefaultFilterChain();

    void close();
}
