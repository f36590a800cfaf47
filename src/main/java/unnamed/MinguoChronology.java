/*
 * Provides a singleton Minguo calendar chronology on threetenbp. Its own date factories build
 * MinguoDate values by shifting ISO years by 1911, and field ranges are reported in Minguo years.
 * Most other calendar rules are handed to the library's Minguo chronology. readResolve keeps the
 * single instance across serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.chrono.AbstractChronology;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;
import org.threeten.bp.chrono.Era;
import org.threeten.bp.chrono.MinguoDate;
import org.threeten.bp.chrono.MinguoEra;
import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.ValueRange;

public final class MinguoChronology extends AbstractChronology implements Serializable {

    /**
     * This is the only instance, since the constructor is private and deserialization resolves
     * back to it.
     */
    public static final MinguoChronology INSTANCE = new MinguoChronology();

    @Override
    public String getId() {
        return "Minguo";
    }

    @Override
    public String getCalendarType() {
        return "roc";
    }

    @Override
    public Era eraOf(int eraValue) {
        return MinguoEra.of(eraValue);
    }

    @Override
    public MinguoDate date(TemporalAccessor temporal) {
        // A MinguoDate is returned as is. Any other temporal is first read as an ISO LocalDate,
        // which throws DateTimeException if it holds no full date.
        return temporal instanceof MinguoDate ? (MinguoDate)temporal : MinguoDate.from(LocalDate.from(temporal));
    }

    public MinguoDate date(int prolepticYear, int month, int dayOfMonth) {
        // Adds 1911 to get the ISO year. For example, (112, 1, 1) becomes ISO 2023-01-01, and year
        // 0 maps to ISO 1911. Bad month or day values throw from LocalDate.of.
        return MinguoDate.from(LocalDate.of(prolepticYear + 1911, month, dayOfMonth));
    }

    // The remaining calendar rules are the library's own Minguo rules.
    @Override
    public MinguoDate dateYearDay(int prolepticYear, int dayOfYear) {
        return org.threeten.bp.chrono.MinguoChronology.INSTANCE.dateYearDay(prolepticYear, dayOfYear);
    }

    @Override
    public MinguoDate dateEpochDay(long epochDay) {
        return org.threeten.bp.chrono.MinguoChronology.INSTANCE.dateEpochDay(epochDay);
    }

    @Override
    public boolean isLeapYear(long prolepticYear) {
        return org.threeten.bp.chrono.MinguoChronology.INSTANCE.isLeapYear(prolepticYear);
    }

    @Override
    public int prolepticYear(Era era, int yearOfEra) {
        return org.threeten.bp.chrono.MinguoChronology.INSTANCE.prolepticYear(era, yearOfEra);
    }

    @Override
    public List<Era> eras() {
        return org.threeten.bp.chrono.MinguoChronology.INSTANCE.eras();
    }

    @Override
    public MinguoDate resolveDate(Map<TemporalField, Long> fieldValues, ResolverStyle resolverStyle) {
        return org.threeten.bp.chrono.MinguoChronology.INSTANCE.resolveDate(fieldValues, resolverStyle);
    }

    // Minguo years are ISO years minus 1911 (22932 months = 1911 * 12)
    public ValueRange range(ChronoField field) {
        ValueRange isoRange;
        switch(field) {
            // The ISO limits are shifted down by 1911 years' worth of months.
            case PROLEPTIC_MONTH:
                isoRange = ChronoField.PROLEPTIC_MONTH.range();
                return ValueRange.of(isoRange.getMinimum() - 22932L, isoRange.getMaximum() - 22932L);
            case YEAR_OF_ERA: {
                isoRange = ChronoField.YEAR.range();
                // Year-of-era starts at 1. Its smallest maximum is the ROC-era limit, max ISO year
                // minus 1911. Its largest maximum counts back through the pre-ROC era: ISO min
                // gives proleptic min-1911, and year-of-era is 1 minus that. For example, ISO 1911
                // is pre-ROC year 1 and ISO 1912 is ROC year 1.
                return ValueRange.of(1L, isoRange.getMaximum() - 1911L, -isoRange.getMinimum() + 1L + 1911L);
            }
            case YEAR:
                isoRange = ChronoField.YEAR.range();
                return ValueRange.of(isoRange.getMinimum() - 1911L, isoRange.getMaximum() - 1911L);
            default:
                // Fields such as month and day keep their ISO ranges unchanged.
                return field.range();
        }
    }

    @Override
    public ChronoZonedDateTime<MinguoDate> zonedDateTime(TemporalAccessor temporal) {
        // The cast only narrows the base class's generic result to MinguoDate for callers.
        return (ChronoZonedDateTime<MinguoDate>) super.zonedDateTime(temporal);
    }

    @Override
    public ChronoZonedDateTime<MinguoDate> zonedDateTime(Instant instant, ZoneId zone) {
        return (ChronoZonedDateTime<MinguoDate>) super.zonedDateTime(instant, zone);
    }

    @Override
    public ChronoLocalDateTime<MinguoDate> localDateTime(TemporalAccessor temporal) {
        return (ChronoLocalDateTime<MinguoDate>) super.localDateTime(temporal);
    }

    private MinguoChronology() {
    }

    /**
     * Returning INSTANCE on deserialization keeps a single object, so identity comparisons with
     * INSTANCE still hold.
     */
    private final Object readResolve() {
        return INSTANCE;
    }
}
