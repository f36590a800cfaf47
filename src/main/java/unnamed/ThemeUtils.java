/*
 * Helpers that apply a theme to an activity and recreate the activity through ActivityCompat.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.os.Build;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityStarter;

public final class ThemeUtils {
    public static final void setThemeCompat(Activity activity, int themeResId) {
        // The theme is set first, so the colorSurface lookup below runs against it.
        activity.setTheme(themeResId);
        // The task color is only updated on API 24 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int colorSurface = ActivityStarter.getThemeColorAttr(activity, R.attr.colorSurface);
            // A zero result, or any alpha below 255, is skipped, so only a fully opaque surface
            // color becomes the task color. No label or icon is passed.
            if (colorSurface != 0 && Color.alpha(colorSurface) == 255) {
                activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, colorSurface));
            }
        }
    }

    public static final void recreateCompat(Activity activity) {
        androidx.core.app.ActivityCompat.recreate(activity);
    }
}
