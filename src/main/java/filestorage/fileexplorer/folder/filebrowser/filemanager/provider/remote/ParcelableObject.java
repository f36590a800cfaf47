/*
 * Lets one untyped value, such as the attribute Bundle, cross a Binder call through Parcel's
 * generic writeValue and readValue.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one value of any type that Parcel.writeValue accepts.
 */
public class ParcelableObject implements Parcelable {
    public static final Creator<ParcelableObject> CREATOR = new Creator<ParcelableObject>() {
        @Override
        public ParcelableObject createFromParcel(Parcel source) {
            // This class's loader is passed so that app-defined Parcelable values can be
            // instantiated when they are read.
            return new ParcelableObject(source.readValue(ParcelableObject.class.getClassLoader()));
        }

        @Override
        public ParcelableObject[] newArray(int size) {
            return new ParcelableObject[size];
        }
    };

    private final Object value;

    public ParcelableObject(Object value) {
        this.value = value;
    }

    /**
     * Unchecked: a wrong T fails with ClassCastException where the caller assigns the result, not
     * inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }
}
