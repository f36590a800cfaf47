/*
 * Wraps an MBassador publish/subscribe bus that carries ValueHolder messages, and publish and
 * subscribe forward straight to it. The no-argument constructor builds a synchronous bus whose
 * publication errors go to this class's logger.
 */
package unnamed;

import net.engio.mbassy.bus.SyncMessageBus;
import net.engio.mbassy.bus.common.PubSubSupport;
import net.engio.mbassy.bus.error.IPublicationErrorHandler;
import net.engio.mbassy.bus.error.PublicationError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus
{
    private static final Logger logger = LoggerFactory.getLogger(EventBus.class);
    private PubSubSupport<ValueHolder> bus;

    public EventBus() {
        this(new SyncMessageBus<ValueHolder>(new IPublicationErrorHandler() {

            @Override
            public void handleError(PublicationError error) {
                // Passing the cause as the last argument makes SLF4J log its stack trace; without
                // a cause, only the error's text is logged.
                if (error.getCause() != null) {
                    logger.error(error.toString(), error.getCause());
                } else {
                    logger.error(error.toString());
                }
            }
        }));
    }

    public EventBus(PubSubSupport<ValueHolder> bus) {
        this.bus = bus;
    }

    public void publish(ValueHolder msg) {
        bus.publish(msg);
    }

    /**
     * Subscribes a message listener instance to this bus
     *
     */
    public void subscribe(Object listener) {
        bus.subscribe(listener);
    }

}
