/*
 * Hands out the application context from App to code that has no Context of its own.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.myapp;

import android.content.Context;

import filestorage.fileexplorer.folder.filebrowser.filemanager.App;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return App.getAppContext();
    }
}
