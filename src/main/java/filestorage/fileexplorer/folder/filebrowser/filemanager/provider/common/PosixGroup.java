/*
 * Wraps a numeric group id so it can cross a Binder call; the parcel holds only that int.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group by its numeric id.
 */
public class PosixGroup implements Parcelable {
    public static final Creator<PosixGroup> CREATOR = new Creator<PosixGroup>() {
        @Override
        public PosixGroup createFromParcel(Parcel source) {
            return new PosixGroup(source.readInt());
        }

        @Override
        public PosixGroup[] newArray(int size) {
            return new PosixGroup[size];
        }
    };

    /**
     * The raw gid as stat reports it or as chown receives it. No name lookup happens here.
     */
    private final int id;

    public PosixGroup(int id) {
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
