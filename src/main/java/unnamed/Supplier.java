package unnamed;

/**
 * Declares get() as the method that produces each result.
 */
public interface Supplier<R> extends kotlin.Function<R>  {

    /**
     * Gets a result.
     *
     * @return a result
     */
    R get();
}
