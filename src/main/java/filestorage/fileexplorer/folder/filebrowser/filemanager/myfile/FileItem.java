/*
 * Wraps a path together with its folder flag, size and modification time, read once from
 * java.io.File when the item is built. The getters return that snapshot without touching the disk
 * again. getName alone is derived from the path at each call.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.myfile;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import java8.nio.file.Path;

/**
 * A file or folder with the attributes read when the item was made.
 */
public class FileItem implements Parcelable {
    private final Path path;
    private final boolean directory;
    private final long size;
    private final long lastModified;

    public FileItem(Path path) {
        this.path = path;
        File file = path.toFile();
        // For a missing file these read false, 0 and 0, so such an item looks like an empty file.
        this.directory = file.isDirectory();
        this.size = file.length();
        this.lastModified = file.lastModified();
    }

    public final Path getPath() {
        return path;
    }

    public final String getName() {
        return path.toFile().getName();
    }

    public final boolean isDirectory() {
        return directory;
    }

    public final long getSize() {
        return size;
    }

    public final long getLastModified() {
        return lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the path is written; createFromParcel builds a new item, which reads the attributes
        // again from the file.
        dest.writeParcelable(path, flags);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        @SuppressWarnings("deprecation")
        public FileItem createFromParcel(Parcel source) {
            return new FileItem((Path) source.readParcelable(Path.class.getClassLoader()));
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
