package unnamed;

/**
 * Marks an object that is called back when something happens.
 */
public interface Callback {
}
