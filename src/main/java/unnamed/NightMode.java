/*
 * Lists night-mode settings, each carrying a fixed integer code that getValue returns.
 */
package unnamed;

public enum NightMode {
    FOLLOW_SYSTEM(-1),
    OFF(1),
    ON(2),
    AUTO_TIME(0),
    AUTO_BATTERY(3);
    
    private final int value;

    private NightMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
