// Stand-in for the app store: no store can be opened here, so openStore does nothing and
// canOpenStore answers false, unless a test's own call to setStoreAvailable says otherwise.
package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class StoreOpener {
    private static boolean storeAvailable;

    private StoreOpener() {
    }

    public static void setStoreAvailable(boolean available) {
        storeAvailable = available;
    }

    public static boolean canOpenStore() {
        return storeAvailable;
    }

    /**
     * Opens this app's page in the store, when a store is available.
     */
    public static void openStore(Activity activity, boolean newTask) {
        if (!canOpenStore()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens a mail app to write feedback about this app.
     */
    public static void openFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
