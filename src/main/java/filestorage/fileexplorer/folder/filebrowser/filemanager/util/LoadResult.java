package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

/**
 * The outcome of loading one value: the value, or the failure.
 */
public final class LoadResult<T> {
    public final T value;
    public final Exception error;

    public LoadResult(T value, Exception error) {
        this.value = value;
        this.error = error;
    }
}
