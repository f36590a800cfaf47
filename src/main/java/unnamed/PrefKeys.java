/*
 * Holds the string keys under which app settings are stored, grouped by feature: the rating
 * prompt, appearance, the FTP server, bookmarks and the LAN SMB scan.
 */
package unnamed;

/**
 * Preference keys.
 */
public final class PrefKeys {
    /**
     * No instances are made; only the constants are used.
     */
    private PrefKeys() {
    }

    /**
     * Once this is true, App.onCreate stops raising LAUNCH_COUNT, as AppTest checks.
     */
    public static final String RATED = "rated";

    /**
     * Written on the first launch and left unchanged by later onCreate calls, per AppTest.
     */
    public static final String FIRST_LAUNCH_TIME = "first_launch_time";

    /**
     * AppTest shows this count stays at 250 once it reaches that value.
     */
    public static final String LAUNCH_COUNT = "launch_count";

    public static final String RATE_DISMISS_COUNT = "rate_dismiss_count";

    public static final String LAST_RATE_PROMPT = "last_rate_prompt";

    /**
     * Holds a NightMode constant name; ThemeHooks reads it with NightMode.valueOf and falls back
     * to FOLLOW_SYSTEM.
     */
    public static final String NIGHT_MODE = "night_mode";
    public static final String THEME_COLOR = "theme_color";

    public static final String FTP_PORT = "ftp_port";
    public static final String FTP_ADDRESS = "ftp_address";
    public static final String FTP_ANONYMOUS = "ftp_anonymous";
    public static final String FTP_USERNAME = "ftp_username";
    public static final String FTP_PASSWORD = "ftp_password";
    public static final String FTP_HOME = "ftp_home";

    public static final String BOOKMARK_DIRECTORIES = "bookmark_directories";
    /**
     * Unlike the other keys, the value ends in an underscore, so it reads as the start of a longer
     * key rather than a key by itself.
     */
    public static final String STANDARD_DIRECTORY_PREFIX = "standard_directory_";

    // The LAN SMB server scan: the addresses to probe (comma-separated; none means the device's own
    // IPv4 subnet) and the port.
    public static final String LAN_SMB_ADDRESSES = "lan_smb_addresses";
    public static final String LAN_SMB_PORT = "lan_smb_port";
}
