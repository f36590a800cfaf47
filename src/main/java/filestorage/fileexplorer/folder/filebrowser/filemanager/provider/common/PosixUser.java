/*
 * Wraps a numeric user id so it can cross a Binder call; the parcel holds only that int.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user by its numeric id.
 */
public class PosixUser implements Parcelable {
    public static final Creator<PosixUser> CREATOR = new Creator<PosixUser>() {
        @Override
        public PosixUser createFromParcel(Parcel source) {
            return new PosixUser(source.readInt());
        }

        @Override
        public PosixUser[] newArray(int size) {
            return new PosixUser[size];
        }
    };

    /**
     * The raw uid as stat reports it or as chown receives it. No name lookup happens here.
     */
    private final int id;

    public PosixUser(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
