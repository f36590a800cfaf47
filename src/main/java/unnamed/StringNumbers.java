package unnamed;

class StringNumbers {
    public static Float toFloatOrNull(String $this$toFloatOrNull) {
        NullChecks.checkNotNullParameter($this$toFloatOrNull, "$this$toFloatOrNull");
        Float result;
        try {
            // Input not matching the pattern yields null without parsing; parse failures also
            // yield null.
            result = FloatPatterns.pattern.matches($this$toFloatOrNull) ? Float.parseFloat($this$toFloatOrNull) : null;
        } catch (NumberFormatException e) {
            result = null;
        }

        return result;
    }
}
