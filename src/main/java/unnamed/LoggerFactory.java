/*
 * Eagerly created singleton whose create method returns a new DefaultLogger on each call.
 */
package unnamed;

public class LoggerFactory {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    private LoggerFactory() {
    }

    public static final LoggerFactory getInstance() {
        return INSTANCE;
    }

    public Logger create() {
        return new DefaultLogger();
    }
}
