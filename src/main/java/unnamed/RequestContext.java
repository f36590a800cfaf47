package unnamed;

/**
 * The request that a task callback belongs to.
 */
public interface RequestContext {
}
