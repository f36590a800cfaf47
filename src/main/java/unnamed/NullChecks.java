/*
 * Every public check goes through checkNotNull(Object, String), so each message is the given name
 * followed by " must not be null"; the other methods differ only in the label they pass.
 */
package unnamed;

/**
 * Not-null checks; each throws NullPointerException naming what was null.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        // With no name given, the message reads "value must not be null".
        checkNotNull(value, "value");
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkNotNull(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNull(value, expression);
    }

    public static void checkNotNullResult(Object value, String expression) {
        checkNotNull(value, expression);
    }
}
