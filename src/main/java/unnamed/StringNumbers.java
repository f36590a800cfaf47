/*
 * Yields a Float only for text matching FloatPatterns.pattern, and null on a mismatch or a parse
 * failure.
 */
package unnamed;

class StringNumbers {
    public static Float toFloatOrNull(String text) {
        NullChecks.checkNotNullParameter(text, "text");
        Float result;
        try {
            result = FloatPatterns.pattern.matches(text) ? Float.parseFloat(text) : null;
        } catch (NumberFormatException e) {
            result = null;
        }

        return result;
    }
}
