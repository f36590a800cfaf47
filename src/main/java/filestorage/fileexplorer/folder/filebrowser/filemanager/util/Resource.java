package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import java.util.List;

/**
 * The state of loading a list: loading, its items once loaded, or the failure.
 */
public class Resource<T> {
    public enum Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    public final Status status;
    public final List<T> data;
    public final Exception error;

    public Resource(Status status, List<T> data, Exception error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }
}
