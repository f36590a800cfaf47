/*
 * Checks that MdcLoggingFilter puts the session's remote address into the slf4j MDC while an event
 * passes down a MINA filter chain, alongside values stored earlier through MdcLoggingFilter.put,
 * and removes the address once the event has passed. A probe filter placed after it records what
 * the MDC held.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.core.session.IoSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.slf4j.MDC;
import org.slf4j.helpers.BasicMDCAdapter;

public class MdcLoggingFilterTest {
    @BeforeClass
    public static void useMapBackedMdc() throws Exception {
        // Without a logging backend slf4j keeps no MDC at all.
        MDC.get("x");
        Field adapter = MDC.class.getDeclaredField("mdcAdapter");
        adapter.setAccessible(true);
        adapter.set(null, new BasicMDCAdapter());
    }

    @Test
    public void remoteAddressIsInMdcWhileEventPassesAfterAnEarlyPut() {
        DummySession session = new DummySession();
        session.setRemoteAddress(new InetSocketAddress("127.0.0.1", 2121));
        // Array slots let the anonymous probe hand values back, as captured locals must be
        // effectively final.
        final String[] seen = new String[2];
        session.getFilterChain().addLast("mdc", new MdcLoggingFilter());
        session.getFilterChain().addLast("probe", new IoFilterAdapter() {
            @Override
            public void messageReceived(NextFilter next, IoSession s, Object message) {
                seen[0] = MDC.get("remoteAddress");
                seen[1] = MDC.get("user");
            }
        });

        MdcLoggingFilter.put(session, "user", "anonymous");
        session.getFilterChain().fireMessageReceived("NOOP");

        assertEquals(session.getRemoteAddress().toString(), seen[0]);
        assertEquals("anonymous", seen[1]);
        assertNull(MDC.get("remoteAddress"));
    }
}
