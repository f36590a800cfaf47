package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Context helpers: starting an activity, the layout inflater, a theme colour.
 */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    /**
     * Starts intent; bit 2 of defaultsMask means no options were given.
     */
    public static void start(Context context, Intent intent, Bundle options, int defaultsMask, Object marker) {
        context.startActivity(intent, (defaultsMask & 2) != 0 ? null : options);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater layoutInflater(Context context) {
        return getLayoutInflater(context);
    }

    /**
     * The colour the context's theme gives attr, or 0 when it gives none.
     */
    public static int getThemeColorAttr(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] { attr });
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
