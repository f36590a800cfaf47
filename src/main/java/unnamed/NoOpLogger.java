/*
 * Logger that drops every message and tag without output.
 */
package unnamed;

public class NoOpLogger implements Logger {

    @Override
    public void log(String msg) {
    }

    @Override
    public void logWithTag(String tag, String msg) {
    }
}
