package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Color;
import android.os.Build;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityStarter;

public final class ThemeUtils {
    public static final void setThemeCompat(Activity $this$setThemeCompat, int themeResId) {
        $this$setThemeCompat.setTheme(themeResId);
        // Colors the recents-screen entry with the theme's surface color; the theme must be set
        // first so the attribute resolves against it.
        if (Build.VERSION.SDK_INT >= 24) {
            int colorSurface = ActivityStarter.getThemeColorAttr($this$setThemeCompat, R.attr.colorSurface);
            // Zero or translucent colors are skipped, because a task description's primary color
            // must be opaque.
            if (colorSurface != 0 && Color.alpha(colorSurface) == 255) {
                $this$setThemeCompat.setTaskDescription(new ActivityManager.TaskDescription(null, null, colorSurface));
            }
        }
    }

    public static final void recreateCompat(Activity $this$recreateCompat) {
        androidx.core.app.ActivityCompat.recreate($this$recreateCompat);
    }
}
