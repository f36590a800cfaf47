/*
 * Builds one regex from pieces for decimal digits, hex digits and exponents, matching optional
 * leading and trailing control or space characters, a sign, NaN, Infinity, decimal or hexadecimal
 * floats and a type suffix.
 */
package unnamed;

import kotlin.text.Regex;

/**
 * The strings that Float.parseFloat accepts, as given in the documentation of Double.valueOf.
 */
final class FloatPatterns {
    private static final String DIGITS = "(\\p{Digit}+)";
    private static final String HEX_DIGITS = "(\\p{XDigit}+)";
    private static final String EXP = "[eE][+-]?" + DIGITS;

    static final Regex pattern = new Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|((("
            + DIGITS + "(\\.)?(" + DIGITS + "?)(" + EXP + ")?)|(\\.(" + DIGITS + ")(" + EXP + ")?)|"
            + "(((0[xX]" + HEX_DIGITS + "(\\.)?)|(0[xX]" + HEX_DIGITS + "?(\\.)" + HEX_DIGITS + "))"
            + "[pP][+-]?" + DIGITS + "))[fFdD]?))[\\x00-\\x20]*");

    private FloatPatterns() {
    }
}
