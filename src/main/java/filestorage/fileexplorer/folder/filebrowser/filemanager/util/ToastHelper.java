/*
 * Shows toast messages on the context that App.getAppContext returns; every helper ends in show,
 * which creates the toast and shows it in one step.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.widget.Toast;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;

/**
 * Toasts on the application context; showToast and showMessage are showShort and showLong under
 * other names.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    /**
     * Toast.makeText needs a thread with a Looper, usually the main thread, so calls from worker
     * threads fail.
     */
    public static void show(CharSequence text, int duration) {
        Toast.makeText(App.getAppContext(), text, duration).show();
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }

    public static void showMessage(CharSequence text) {
        showLong(text);
    }
}
