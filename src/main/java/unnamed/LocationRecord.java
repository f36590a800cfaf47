package unnamed;

import kotlin.Pair;

/**
 * Statistics record of location samples.
 */
public final class LocationRecord {
    /**
     * Defines the ID of the location this record describes.
     */
    private final String code;

    /**
     * Defines the name of this location.
     */
    private final String name;

    /**
     * Defines the range of dates this sample represents.
     */
    private final Pair<Double, Double> range;

    /**
     * Defines the minimum value found in this samples record.
     */
    private final Double minimum;

    /**
     * Defines the maximum value found in this samples record.
     */
    private final Double maximum;

    /**
     * Defines the mean value found in this samples record.
     */
    private final Double mean;

    /**
     * Defines the deviation value of this samples record.
     */
    private final Double deviation;

    /**
     * Defines the generic label associated with measurement type.
     */
    private final String label;

    /**
     * defines a description of the associated measurement method.
     */
    private final String description;

    /**
     * Defines the name of the measurement unit reported.
     */
    private final String unit;

    /**
     * Defines the symbol of the measurement unit reported.
     */
    private final String symbol;

    /**
     * Defines the number of samples represented by this record.
     */
    private final Integer count;

    /**
     * Defines the timezone of this record.
     */
    private final org.threeten.bp.ZoneId zone;

    /**
     * Instantiates a new location record entity.
     *
     * @param zone timezone of the record.
     * @param range [Pair] specifying the range of dates covered.
     * @param minimum minimum sample value in the set.
     * @param maximum maximum sample value in the set.
     * @param mean mean value of the set.
     * @param deviation standard deviation of the set.
     * @param code unique location code of the set.
     * @param name name of this location.
     * @param count number of samples in this set.
     * @param label generic label of the measurement type.
     * @param description description of measurement method.
     * @param unit name of the reporting measurement unit.
     * @param symbol symbol of the reporting measurement unit.
     */
    public LocationRecord(
            org.threeten.bp.ZoneId zone,
            Pair<Double, Double> range,
            Double minimum,
            String name,
            String code,
            Double mean,
            Double deviation,
            Double maximum,
            Integer count,
            String label,
            String description,
            String unit,
            String symbol
    ) {
        // Parameters come in a different order from the fields: zone, range, minimum, name, code,
        // mean, deviation, maximum, count. Several neighbours share a type, so a swapped argument
        // compiles and is stored silently.
        this.zone = zone;
        this.range = range;
        // The constructor checks nothing. Null values, a negative count or an inverted range are
        // all stored as given.
        this.minimum = minimum;
        this.name = name;
        // Name comes before code in the parameter list. Both are Strings, so passing them the
        // other way round is not caught.
        this.code = code;
        this.mean = mean;
        this.deviation = deviation;
        // Maximum is the last of three Doubles after mean and deviation. It is not next to
        // minimum, and nothing checks that minimum is not above maximum.
        this.maximum = maximum;
        this.count = count;
        this.label = label;
        this.description = description;
        this.unit = unit;
        this.symbol = symbol;
    }

    /**
     * Gets the generic label of the measurement type.
     *
     * @return the label.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Gets the standard deviation of the sample set.
     *
     * @return the deviation.
     */
    public final Double getDeviation() {
        // The boxed value may be null. Unboxing it at the call site then throws
        // NullPointerException.
        return deviation;
    }

    /**
     * Gets the number of samples in this set.
     *
     * @return the samples count.
     */
    public final Integer getCount() {
        // The count is not checked against anything, and a null count throws on unboxing.
        return count;
    }

    /**
     * Gets the unique location code of the set.
     *
     * @return the location code.
     */
    public final String getCode() {
        return code;
    }

    /**
     * Gets the name of the location this set represents.
     *
     * @return the location name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets the range of dates this sample represents.
     *
     * @return the date range.
     */
    public final Pair<Double, Double> getRange() {
        // Returns the Pair given to the constructor. Nothing checks which of the two values is the
        // start.
        return range;
    }

    /**
     * Gets the minimum value found in the sample set.
     *
     * @return the minimum reported magnitude.
     */
    public final Double getMinimum() {
        return minimum;
    }

    /**
     * Gets the maximum value found in the sample set.
     *
     * @return the maximum reported magnitude.
     */
    public final Double getMaximum() {
        return maximum;
    }

    /**
     * Gets the overall mean value of the sample set.
     *
     * @return the overall mean reported magnitude.
     */
    public final Double getMean() {
        return mean;
    }

    /**
     * Gets a description of the measurement method used.
     *
     * @return the measurement method description.
     */
    public final String getDescription() {
        return description;
    }

    /**
     * The timezone of the location represented by this record.
     *
     * @return the record timezone.
     */
    public final org.threeten.bp.ZoneId getZone() {
        return zone;
    }

    /**
     * Gets the symbol of the measurement unit reported.
     *
     * @return the unit symbol.
     */
    public final String getSymbol() {
        return symbol;
    }

    /**
     * Gets the name of the measurement unit reported.
     *
     * @return the unit name.
     */
    public final String getUnit() {
        return unit;
    }
}
