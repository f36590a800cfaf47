package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.text.format.DateUtils;

/**
 * Day intervals kept in preferences.
 */
public final class DayUtil {
    private DayUtil() {
    }

    /**
     * Whether at least days whole days have passed since the time stored under key (none stored
     * counts as due). A due answer stores now under key, so the interval counts from this prompt.
     */
    public static boolean isDue(String key, int days) {
        long now = System.currentTimeMillis();
        if (now - PreferenceStore.getLong(key, 0L) < days * DateUtils.DAY_IN_MILLIS) {
            return false;
        }
        PreferenceStore.putLong(key, now);
        return true;
    }
}
