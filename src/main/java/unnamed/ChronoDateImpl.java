package unnamed;

import java.io.Serializable;

import org.threeten.bp.DateTimeException;

/**
 * Subclasses supply adding days, months and years; the other units are built from those.
 */
abstract class ChronoDateImpl<D extends ChronoDate> extends ChronoDate implements org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb, org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb, Serializable {
    @Override
    public ChronoDateTime<?> atTime(org.threeten.bp.Abbbbbbbbbbbbbbbbbbbbbbbbbbbb localTime) {
        return ChronoDateTimeImpl.of(this, localTime);
    }

    @Override
    public long Abbbbbbbbbbbbbbb(org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb endExclusive, org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbb unit) {
        // The end is converted into this chronology first, so both dates use one calendar system.
        ChronoDate end = getChronology().date(endExclusive);
        if (unit instanceof org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb) {
            return org.threeten.bp.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbc(this).Abbbbbbbbbbbbbbb(end, unit);
        }
        return unit.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(this, end);
    }

    @Override
    public ChronoDateImpl<D> Abbbbbbbbbbbbbbbbbb(long amountToAdd, org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbb unit) {
        if (!(unit instanceof org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb)) {
            // Units outside the enum add themselves, and the result goes through ensureDate and a
            // cast to ChronoDateImpl.
            return (ChronoDateImpl) getChronology().ensureDate(unit.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb(this, amountToAdd));
        }
        switch ((org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb) unit) {
            case DAYS:
                return plusDays(amountToAdd);
            case WEEKS:
                // Weeks become days; 3 weeks adds 21 days.
                return plusDays(SafeMath.multiply(amountToAdd, 7));
            case MONTHS:
                return plusMonths(amountToAdd);
            case YEARS:
                return plusYears(amountToAdd);
            case DECADES:
                // Larger units become years; 2 centuries adds 200 years.
                return plusYears(SafeMath.multiply(amountToAdd, 10));
            case CENTURIES:
                return plusYears(SafeMath.multiply(amountToAdd, 100));
            case MILLENNIA:
                return plusYears(SafeMath.multiply(amountToAdd, 1000));
            default:
                // Any other enum unit throws DateTimeException naming the chronology id.
                throw new DateTimeException(unit + " not valid for chronology " + getChronology().getId());
        }
    }

    abstract ChronoDateImpl<D> plusDays(long days);

    abstract ChronoDateImpl<D> plusMonths(long months);

    abstract ChronoDateImpl<D> plusYears(long years);
}
