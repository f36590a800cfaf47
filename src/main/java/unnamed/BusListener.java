package unnamed;

import java.util.EventListener;

/**
 * Listener that is notified of events of type F.
 *
 * @param <F> the event type
 */
public abstract interface BusListener<F extends ValueHolder> extends EventListener {
    /**
     * Implementations receive only events of type F, which must extend ValueHolder.
     */
    public void onEvent(F event);
}
