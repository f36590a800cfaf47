/*
 * Exposes the files of one path to the UI through a PathLoader, which the model creates and owns.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

import java8.nio.file.Path;

public final class PathViewModel extends ViewModel {
    private final PathLoader loader;

    public final void refresh() {
        this.loader.refresh();
    }

    public final LiveData<Resource<FileItem>> getFiles() {
        // The loader itself is the LiveData, so observers see each result it posts.
        return this.loader;
    }

    @Override
    protected void onCleared() {
        // Runs when the ViewModel is discarded and closes the loader it owns.
        this.loader.close();
    }

    public PathViewModel(Path path) {
        super();
        NullChecks.checkNotNullParameter(path, "path");
        this.loader = new PathLoader(path);
    }
}
