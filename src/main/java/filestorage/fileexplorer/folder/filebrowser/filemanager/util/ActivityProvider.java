package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.app.Activity;

import unnamed.Supplier;

/**
 * Hands the activity to code that needs it later, such as ArgsLazy reading its Intent.
 */
public final class ActivityProvider implements Supplier<Activity> {
    private final Activity activity;

    public ActivityProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity get() {
        return activity;
    }
}
