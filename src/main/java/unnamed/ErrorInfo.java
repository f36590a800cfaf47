package unnamed;

/**
 * Details of an error reported by a task.
 */
public interface ErrorInfo {
}
