package unnamed;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * A skeleton implementation for a temporal object that provides access to fields and queries.
 * <p>
 * It derives the value, query and range methods from the remaining methods
 * of the implemented interface.
 */
public abstract class AbstractTemporalAccessor implements org.threeten.bp.temporal.TemporalAccessor {

    //-----------------------------------------------------------------------
    /**
     * Gets the value of the specified field from this object as an {@code int}.
     * <p>
     * The value is read as a {@code long} and checked by the range of the field.
     *
     * @param field  the field to get, not null
     * @return the value of the field
     * @throws UnsupportedTemporalTypeException if the field is not supported
     */
    @Override
    public int get(org.threeten.bp.temporal.TemporalField field) {
        // The receiver is evaluated before the argument. The range lookup therefore runs first,
        // and an unsupported library field throws before its value is read.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    //-----------------------------------------------------------------------
    /**
     * Query this object using the specified query.
     * <p>
     * Three particular queries return {@code null}; any other query is
     * run against this object.
     *
     * @param <R> the type of result of the query
     * @param query  the query to invoke, not null
     * @return the query result, null may be returned (defined by the query)
     */
    @Override
    public <R> R query(org.threeten.bp.temporal.TemporalQuery<R> query) {
        // The three queries are compared by identity. Only the very instances returned by these
        // factory methods give null, and an equal but distinct query object falls through.
        if (query == org.threeten.bp.temporal.TemporalQueries.zoneId()
                || query == org.threeten.bp.temporal.TemporalQueries.chronology()
                || query == org.threeten.bp.temporal.TemporalQueries.precision()) {
            return null;
        }
        // Every other query receives this object and decides its result itself.
        return query.queryFrom(this);
    }

    /**
     * Gets the range of valid values for the specified field.
     * <p>
     * Fields of the library's own field type return their own range when
     * supported and throw otherwise; any other field works out its range
     * from this object.
     *
     * @param field  the field to get the range for, not null
     * @return the range of valid values for the field, not null
     * @throws UnsupportedTemporalTypeException if the field is not supported
     */
    @Override
    public org.threeten.bp.temporal.ValueRange range(org.threeten.bp.temporal.TemporalField field) {
        if (field instanceof org.threeten.bp.temporal.ChronoField) {
            if (isSupported(field)) {
                // The field's own range is returned here, not one derived from this object.
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        // Other field types do their own support check and work out the range from this object.
        return field.rangeRefinedBy(this);
    }

}
