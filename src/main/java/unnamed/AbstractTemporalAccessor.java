package unnamed;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

/**
 * A skeleton implementation for a temporal object that provides access to fields and queries.
 * <p>
 * It derives the value, query and range methods from the remaining methods
 * of the implemented interface.
 */
public abstract class AbstractTemporalAccessor implements org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb {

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
    public int Abbbbbbbbbbbbbbbbbbbbbbbb(org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbb field) {
        // The receiver is evaluated before the argument. The range lookup therefore runs first,
        // and an unsupported library field throws before its value is read.
        return Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(field).Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(Abbbbbbbbbbbbbbbbbbbb(field), field);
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
    public <R> R Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbb<R> query) {
        // The three queries are compared by identity. Only the very instances returned by these
        // factory methods give null, and an equal but distinct query object falls through.
        if (query == org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbb()
                || query == org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb()
                || query == org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb()) {
            return null;
        }
        // Every other query receives this object and decides its result itself.
        return query.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(this);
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
    public org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbb Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbb field) {
        if (field instanceof org.threeten.bp.temporal.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb) {
            if (Abbbbbbbbbbbbbbbbbbbbbbbbbbb(field)) {
                // The field's own range is returned here, not one derived from this object.
                return field.Abbbbbbbbbbbbbbbbbbbbbb();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        // Other field types do their own support check and work out the range from this object.
        return field.Abbbbbbbbbbbbbbbbbbbbbbbb(this);
    }

}
