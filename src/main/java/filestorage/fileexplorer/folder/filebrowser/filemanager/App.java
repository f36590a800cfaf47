/*
 * On process start, this Application subclass stores itself in a static field for getAppContext
 * and then updates launch records in PreferenceStore. While the RATED flag is false, it saves the
 * first launch time once and raises a launch count that stops at 250. Once RATED is true, neither
 * value is written again. getAppContext returns null until onCreate has run.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager;

import android.app.Application;
import android.content.Context;

import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import unnamed.PrefKeys;

public class App extends Application {
    /**
     * Everything here sits behind the RATED check, so nothing is counted after it is set.
     */
    private void countLaunches() {
        boolean rated = PreferenceStore.getBoolean(PrefKeys.RATED, false);
        if (!rated) {
            long first = PreferenceStore.getLong(PrefKeys.FIRST_LAUNCH_TIME, 0L);
            // A stored 0 means no time has been saved yet, so the current time is written only on
            // the first unrated launch.
            if (0 == first)
                PreferenceStore.putLong(PrefKeys.FIRST_LAUNCH_TIME, System.currentTimeMillis());
            int count = PreferenceStore.getInt(PrefKeys.LAUNCH_COUNT, 0);
            // the launch counter stops at 250
            if (count >= 250)
                return;
            // For example, a stored 249 becomes 250, and the next launch finds 250 and returns
            // without writing.
            PreferenceStore.putInt(PrefKeys.LAUNCH_COUNT, ++count);

        }
    }

    /**
     * Assigned only in onCreate, so it stays null before the Application is created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before countLaunches so that getAppContext is non-null from this point on.
        appContext = this;
        countLaunches();
        doNothing();
    }

    private void doNothing() {

    }
}
