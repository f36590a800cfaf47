package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import java.util.List;

/**
 * A Resource under the name its view model uses.
 */
public final class Stateful<T> extends Resource<T> {
    public Stateful(Status status, List<T> data, Exception error) {
        super(status, data, error);
    }
}
