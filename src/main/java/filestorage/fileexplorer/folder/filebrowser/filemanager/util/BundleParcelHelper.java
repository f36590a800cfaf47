package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Writes a Bundle (or null) to a Parcel and reads it back.
 */
public final class BundleParcelHelper {
    private BundleParcelHelper() {
    }

    public static final class Parceler {
        private Parceler() {
        }

        public static void write(Bundle bundle, Parcel dest, int flags) {
            dest.writeBundle(bundle);
        }

        public static Bundle read(Parcel source) {
            return source.readBundle(BundleParcelHelper.class.getClassLoader());
        }
    }
}
