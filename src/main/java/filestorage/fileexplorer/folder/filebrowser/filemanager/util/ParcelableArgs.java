package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.os.Parcelable;

/**
 * Arguments a screen hands to another in an Intent extra or a fragment's arguments, under the
 * name of their class (see ArgsBundler).
 */
public interface ParcelableArgs extends Parcelable {
}
