/*
 * Holds one long and bases equality and hashing on it; objects are equal only when they share the
 * exact runtime class.
 */
package unnamed;

abstract class AbstractLongValue implements ValueHolder {

    private long value;

    public AbstractLongValue(final long value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AbstractLongValue that = (AbstractLongValue) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        // XOR-folds the high and low 32-bit halves into an int.
        return (int) (value ^ (value >>> 32));
    }
}
