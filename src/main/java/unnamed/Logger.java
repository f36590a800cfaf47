package unnamed;

/**
 * Application logger.
 */
public interface Logger {
    /**
     * Log a message.
     * @param message to be printed to log.
     */
    void log(String message);

    /**
     * Log a message with a header tag.
     * @param tag used to label the message.
     * @param message to be printed to the log.
     */
    void logWithTag(String tag, String message);
}
