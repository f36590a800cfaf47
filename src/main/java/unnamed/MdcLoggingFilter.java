package unnamed;

import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.filterchain.IoFilterEvent;
import org.apache.mina.core.session.AttributeKey;
import org.apache.mina.core.session.IoSession;
import org.slf4j.MDC;

/**
 * Puts information about the session into the logging context while its events are fired.
 */
public class MdcLoggingFilter extends AbstractSessionEventFilter
{
    private static final AttributeKey contextKey =
            new AttributeKey(MdcLoggingFilter.class, "context");
    /**
     * Per-thread nesting depth of fireEvent, so only the outermost event on a thread fills and
     * clears the MDC.
     */
    private ThreadLocal<Integer> depth = new ThreadLocal<Integer>() {
        @Override
        protected Integer initialValue() {
            return 0;
        }
    };

    /**
     * The possible keys that can be added to the logging {@linkplain IoSession session} context.
     */
    public enum SessionInfoKey {
        handlerClass,
        remoteAddress,
        localAddress,
        remoteIp,
        remotePort,
        localIp,
        localPort
    }

    /**
     * Every session key is enabled by default.
     */
    private EnumSet<SessionInfoKey> enabledKeys = EnumSet.allOf(SessionInfoKey.class);

    /**
     * Add or override entry in the logging context of a session
     *
     * @param session the {@linkplain IoSession session} to modify
     * @param key     the key to add or override
     * @param value   the value to add or override
     */
    public static void put(IoSession session, String key, String value)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("key should not be null");
        }

        if (value == null)
        {
            // A null value removes the key instead of storing null.
            remove(session, key);
        }
        else
        {
            Map<String, String> map = getContextMap(session);
            map.put(key, value);
            // Also updates the current thread's MDC, so the change shows in logging for the
            // event already in progress.
            MDC.put(key, value);
        }
    }

    /**
     * Remove from the logging context of a session
     *
     * @param session the {@linkplain IoSession session} to modify
     * @param key     the key to remove
     */
    public static void remove(IoSession session, String key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("key should not be null");
        }

        Map<String, String> contextMap = getContextMap(session);
        contextMap.remove(key);
        MDC.remove(key);
    }

    /**
     * Returns the {@link Map} holding the MDC context data for the
     * specified {@link IoSession} instance.
     *
     * @param session the {@linkplain IoSession session} to get the map from
     * @return the {@code Map} holding context data for the session
     */
    private static Map<String, String> getContextMap(IoSession session)
    {
        //noinspection unchecked
        Map<String, String> map = (Map<String, String>) session.getAttribute(contextKey);
        if (map == null)
        {
            // One map is stored per session and shared by every thread that handles that session's
            // events.
            map = new ConcurrentHashMap<String, String>();
            session.setAttribute(contextKey, map);
        }
        return map;
    }

    private Map<String, String> getSessionInfo(IoSession session)
    {
        Map<String, String> map = getContextMap(session);
        // The map is filled only while it lacks the session info (entries from put don't count);
        // after that, the stored values are reused for every event.
        if (map.get(SessionInfoKey.handlerClass.name()) == null)
        {
            addSessionInfo(session, map);
        }
        return map;
    }

    protected void addSessionInfo(IoSession session, Map<String, String> map)
    {
        if (enabledKeys.contains(SessionInfoKey.handlerClass))
        {
            map.put(SessionInfoKey.handlerClass.name(), session.getHandler().getClass().getName());
        }

        if (enabledKeys.contains(SessionInfoKey.remoteAddress))
        {
            map.put(SessionInfoKey.remoteAddress.name(), session.getRemoteAddress().toString());
        }

        if (enabledKeys.contains(SessionInfoKey.localAddress))
        {
            map.put(SessionInfoKey.localAddress.name(), session.getLocalAddress().toString());
        }

        // IP and port keys are added only for InetSocketAddress transports; the casts below depend
        // on this check.
        if (session.getTransportMetadata().getAddressType() == InetSocketAddress.class)
        {
            InetSocketAddress remote = (InetSocketAddress) session.getRemoteAddress();
            InetSocketAddress local = (InetSocketAddress) session.getLocalAddress();

            if (enabledKeys.contains(SessionInfoKey.remoteIp))
            {
                map.put(SessionInfoKey.remoteIp.name(), remote.getAddress().getHostAddress());
            }

            if (enabledKeys.contains(SessionInfoKey.remotePort))
            {
                map.put(SessionInfoKey.remotePort.name(), String.valueOf(remote.getPort()));
            }

            if (enabledKeys.contains(SessionInfoKey.localIp))
            {
                map.put(SessionInfoKey.localIp.name(), local.getAddress().getHostAddress());
            }

            if (enabledKeys.contains(SessionInfoKey.localPort))
            {
                map.put(SessionInfoKey.localPort.name(), String.valueOf(local.getPort()));
            }
        }
    }

    @Override
    protected void fireEvent(IoFilterEvent event) throws Exception
    {
        int curr = depth.get();
        depth.set(curr + 1);

        Map<String, String> map = getSessionInfo(event.getSession());

        // Only the outermost call copies entries into the MDC; nested events on the same thread
        // already have them set.
        if (curr == 0)
        {
            for (Map.Entry<String, String> entry : map.entrySet())
            {
                MDC.put(entry.getKey(), entry.getValue());
            }
        }

        try
        {
            event.fire();
        }
        finally
        {
            // The outermost call removes every key in the map, including ones added through put,
            // and drops the thread-local so a reused thread starts at depth zero.
            if (curr == 0)
            {
                for (String key : map.keySet())
                {
                    MDC.remove(key);
                }
                depth.remove();
            }
            else
            {
                // A nested call restores the caller's depth rather than clearing it.
                depth.set(curr);
            }
        }
    }
}
