package unnamed;

/**
 * Marks the constructors that stand for a call with default arguments; it is always null.
 */
public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
