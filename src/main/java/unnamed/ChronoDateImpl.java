/*
 * Base for non-ISO dates that reduces unit-based addition to three abstract steps that subclasses
 * implement: days, months and years. plus maps each supported ChronoUnit onto one of those steps,
 * scaling weeks and multi-year units, and lets any other unit add itself. until first converts the
 * end into this date's chronology. It then measures enum units through ISO LocalDate and any other
 * unit through the unit itself.
 */
package unnamed;

import java.io.Serializable;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.chrono.ChronoLocalDate;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import org.threeten.bp.jdk8.Jdk8Methods;

abstract class ChronoDateImpl<D extends ChronoLocalDate> extends ChronoLocalDate implements org.threeten.bp.temporal.Temporal, org.threeten.bp.temporal.TemporalAdjuster, Serializable {
    @Override
    public ChronoLocalDateTime<?> atTime(org.threeten.bp.LocalTime localTime) {
        return super.atTime(localTime);
    }

    @Override
    public long until(org.threeten.bp.temporal.Temporal endExclusive, org.threeten.bp.temporal.TemporalUnit unit) {
        // Converting the end first means a date from another calendar is measured as this
        // chronology's date for the same day.
        ChronoLocalDate end = getChronology().date(endExclusive);
        if (unit instanceof org.threeten.bp.temporal.ChronoUnit) {
            return org.threeten.bp.LocalDate.from(this).until(end, unit);
        }
        return unit.between(this, end);
    }

    @Override
    public ChronoDateImpl<D> plus(long amountToAdd, org.threeten.bp.temporal.TemporalUnit unit) {
        if (!(unit instanceof org.threeten.bp.temporal.ChronoUnit)) {
            // Units outside the enum add themselves, and the result goes through the chronology's
            // date and a cast to ChronoDateImpl.
            return (ChronoDateImpl) getChronology().date(unit.addTo(this, amountToAdd));
        }
        // Scaled units reuse the three steps, so 3 WEEKS becomes plusDays(21) and 2 CENTURIES
        // becomes plusYears(200); safeMultiply throws ArithmeticException rather than wrapping on
        // long overflow.
        switch ((org.threeten.bp.temporal.ChronoUnit) unit) {
            case DAYS:
                return plusDays(amountToAdd);
            case WEEKS:
                return plusDays(Jdk8Methods.safeMultiply(amountToAdd, 7));
            case MONTHS:
                return plusMonths(amountToAdd);
            case YEARS:
                return plusYears(amountToAdd);
            case DECADES:
                return plusYears(Jdk8Methods.safeMultiply(amountToAdd, 10));
            case CENTURIES:
                return plusYears(Jdk8Methods.safeMultiply(amountToAdd, 100));
            case MILLENNIA:
                return plusYears(Jdk8Methods.safeMultiply(amountToAdd, 1000));
            default:
                // Time units, ERAS and FOREVER land here.
                throw new DateTimeException(unit + " not valid for chronology " + getChronology().getId());
        }
    }

    abstract ChronoDateImpl<D> plusDays(long days);

    abstract ChronoDateImpl<D> plusMonths(long months);

    abstract ChronoDateImpl<D> plusYears(long years);
}
