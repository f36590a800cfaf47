/*
 * Reaches the package manager through the application context that AppContextHolder returns, for
 * callers without a Context.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.myapp;

import android.content.pm.PackageManager;

public final class PackageManagerHolder {
    private PackageManagerHolder() {
    }

    public static PackageManager getPackageManager() {
        return AppContextHolder.getContext().getPackageManager();
    }
}
