package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

/**
 * Day intervals kept in preferences.
 */
public final class DayUtil {
    private static final long DAY_MILLIS = 24 * 3600L * 1000L;

    private DayUtil() {
    }

    /**
     * Whether at least days whole days have passed since the time stored under key (none stored
     * counts as due). A due answer stores now under key, so the interval counts from this prompt.
     */
    public static boolean isDue(String key, int days) {
        long now = System.currentTimeMillis();
        if (now - PreferenceStore.read(key, 0L) < days * DAY_MILLIS) {
            return false;
        }
        PreferenceStore.write(key, now);
        return true;
    }
}
