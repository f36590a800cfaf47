package unnamed;

/**
 * Marks a value that can be published on an {@link EventBus}.
 */
public interface ValueHolder {
}
