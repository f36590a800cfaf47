/*
 * Reads the stored night mode preference and applies it app-wide through AppCompatDelegate
 * whenever an activity is attached; one shared instance is exposed.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

/**
 * Applies the stored night mode through AppCompatDelegate to every activity the app creates.
 */
public final class ThemeHooks {
    public static final ThemeHooks defaultInstance = new ThemeHooks();

    private ThemeHooks() {
    }

    /**
     * The mode is set process-wide through AppCompatDelegate, not on the given activity.
     */
    public void attach(Activity activity) {
        applyNightMode();
    }

    public void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(getNightMode().getValue());
    }

    public static NightMode getNightMode() {
        // valueOf throws IllegalArgumentException if the stored string names no NightMode
        // constant.
        return NightMode.valueOf(PreferenceStore.getString(PrefKeys.NIGHT_MODE, NightMode.FOLLOW_SYSTEM.name()));
    }
}
