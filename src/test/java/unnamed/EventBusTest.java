/*
 * Checks that an EventBus hands a published Ping to the @Handler method of a subscribed object;
 * the subscriber only records what it receives, so the test can compare the delivered instances.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.engio.mbassy.listener.Handler;

import org.junit.Test;

public class EventBusTest {
    public static class Ping implements ValueHolder {
    }

    public static class Subscriber {
        final List<Ping> received = new ArrayList<>();

        @Handler
        public void onPing(Ping ping) {
            received.add(ping);
        }
    }

    @Test
    public void publishedMessageReachesSubscriber() {
        EventBus bus = new EventBus();
        Subscriber subscriber = new Subscriber();
        bus.subscribe(subscriber);
        Ping ping = new Ping();

        bus.publish(ping);

        // Comparing with a one-element list fails on a missing, repeated or substituted delivery.
        assertEquals(Collections.singletonList(ping), subscriber.received);
    }
}
