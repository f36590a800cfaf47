package unnamed;

/**
 * Progress reported by a task.
 */
public interface ProgressInfo {
}
