/*
 * Base temporal that derives subtraction from plus and hands adjustment to the adjuster, leaving
 * plus to subclasses.
 */
package unnamed;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class AbstractTemporal extends AbstractTemporalAccessor implements Temporal {
    @Override
    public Temporal minus(long amount, TemporalUnit unit) {
        // Negating Long.MIN_VALUE overflows back to itself, so the code adds Long.MAX_VALUE and
        // then 1 more.
        return amount == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amount, unit);
    }

    @Override
    public Temporal with(TemporalAdjuster adjuster) {
        return adjuster.adjustInto(this);
    }
}
