package unnamed;

/**
 * Receives the events of a running task; {@link CallbackAdapter} ignores each of them.
 */
public interface TaskCallback {
}
