/*
 * ViewModel that owns a PathLoader for one path and exposes it directly as the results LiveData.
 * Callers call refresh to trigger a load and observe getResults for the outcome.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

public final class DirectoryViewModel extends androidx.lifecycle.ViewModel {
    /**
     * It is both the loader and the LiveData observers receive results from.
     */
    private final PathLoader repository;

    public DirectoryViewModel(java8.nio.file.Path path) {
        super();
        NullChecks.checkNotNull(path, "path");
        this.repository = new PathLoader(path);
    }

    public final void refresh() {
        this.repository.load();
    }

    public final LiveData<Resource<FileItem>> getResults() {
        return this.repository;
    }

    @Override
    protected void onCleared() {
        // Releases the loader when the ViewModel is discarded.
        this.repository.close();
    }
}
