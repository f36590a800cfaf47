/*
 * Lets a remote call report failure without throwing across Binder. The serving side calls set,
 * the exception travels as a Serializable, and the caller reads it back with get.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Out-parameter of the remote calls: the serving side sets the failure, which travels back
 * serialized; null means the call succeeded.
 */
public class ParcelableException implements Parcelable {
    public static final Creator<ParcelableException> CREATOR = new Creator<ParcelableException>() {
        @Override
        public ParcelableException createFromParcel(Parcel source) {
            ParcelableException exception = new ParcelableException();
            exception.readFromParcel(source);
            return exception;
        }

        @Override
        public ParcelableException[] newArray(int size) {
            return new ParcelableException[size];
        }
    };

    private Exception exception;

    public Exception get() {
        return exception;
    }

    public void set(Exception exception) {
        this.exception = exception;
    }

    /**
     * Needed besides CREATOR: as an out-parameter, the caller's existing object is filled in place
     * from the reply parcel rather than replaced.
     */
    public void readFromParcel(Parcel source) {
        exception = (Exception) source.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null exception is written as null and read back as null, leaving get null on the
        // caller's side.
        dest.writeSerializable(exception);
    }
}
