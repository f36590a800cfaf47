package unnamed;

/**
 * Marks an object that an operation calls back.
 */
public interface Callback {
}
