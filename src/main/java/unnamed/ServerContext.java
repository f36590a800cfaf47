package unnamed;

import java.util.Map;

/**
 * Gives the session config, the filter chain and its builder, the event handler, the listener, the
 * session data structure factory and the managed sessions keyed by session id.
 */
public interface ServerContext {
    org.apache.mina.core.session.IoSessionConfig getSessionConfig();

    void setHandler(org.apache.mina.core.service.IoHandler handler);

    Map<Long, org.apache.mina.core.session.IoSession> getManagedSessions();

    org.apache.mina.core.filterchain.IoFilterChainBuilder getFilterChainBuilder();

    org.apache.mina.core.service.IoHandler getHandler();

    org.apache.mina.core.service.IoServiceListener getListener();

    org.apache.mina.core.session.IoSessionDataStructureFactory getSessionDataStructureFactory();

    org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder getFilterChain();

    void close();
}
