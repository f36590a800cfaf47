/*
 * Wraps an int of mode bits so it can cross a Binder call; the parcel holds only that int.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POSIX mode bits (permissions with set-id and sticky bits), as chmod takes them.
 */
public class ParcelablePosixFileMode implements Parcelable {
    public static final Creator<ParcelablePosixFileMode> CREATOR = new Creator<ParcelablePosixFileMode>() {
        @Override
        public ParcelablePosixFileMode createFromParcel(Parcel source) {
            return new ParcelablePosixFileMode(source.readInt());
        }

        @Override
        public ParcelablePosixFileMode[] newArray(int size) {
            return new ParcelablePosixFileMode[size];
        }
    };

    /**
     * Kept as given, with no masking here. LocalPosixFileAttributeView masks with 07777 when it
     * reads the mode and passes this value unchanged to chmod when it sets it, so 0644 means
     * rw-r--r--.
     */
    private final int mode;

    public ParcelablePosixFileMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
    }
}
