// Stand-in for java8.nio.file.Path of the java8 NIO backport, which no package registry serves:
// a file-system path over java.io.File, with only the members this program calls.
package java8.nio.file;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class Path implements Parcelable, Comparable<Path> {
    private final File file;

    private Path(File file) {
        this.file = file;
    }

    public static Path of(String path) {
        return new Path(new File(path));
    }

    public static Path of(File file) {
        return new Path(file);
    }

    public Path getParent() {
        File parent = file.getParentFile();
        return parent == null ? null : new Path(parent);
    }

    public Path getFileName() {
        return new Path(new File(file.getName()));
    }

    public Path resolve(String other) {
        // An absolute other is joined under this path by java.io.File, whereas the java.nio.file
        // Path this class imitates returns other itself from resolve.
        return new Path(new File(file, other));
    }

    public File toFile() {
        return file;
    }

    @Override
    public String toString() {
        return file.getPath();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Path && file.equals(((Path) other).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public int compareTo(Path other) {
        return file.compareTo(other.file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file.getPath());
    }

    public static final Creator<Path> CREATOR = new Creator<Path>() {
        @Override
        public Path createFromParcel(Parcel source) {
            return of(source.readString());
        }

        @Override
        public Path[] newArray(int size) {
            return new Path[size];
        }
    };
}
