/*
 * Wraps a millisecond timestamp so it can cross a Binder call. The parcel holds just that one
 * long, written by writeToParcel and read back by CREATOR.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file time in milliseconds since the epoch.
 */
public class ParcelableFileTime implements Parcelable {
    public static final Creator<ParcelableFileTime> CREATOR = new Creator<ParcelableFileTime>() {
        @Override
        public ParcelableFileTime createFromParcel(Parcel source) {
            return new ParcelableFileTime(source.readLong());
        }

        @Override
        public ParcelableFileTime[] newArray(int size) {
            return new ParcelableFileTime[size];
        }
    };

    /**
     * There is no range check: any long, including zero or a negative value, is kept and parcelled
     * as it is.
     */
    private final long millis;

    public ParcelableFileTime(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(millis);
    }
}
