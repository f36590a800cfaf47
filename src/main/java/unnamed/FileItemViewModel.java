/*
 * Keeps one FileLoader per FileItem for the ViewModel's lifetime. Callers start loading with
 * load() and observe the same loader, which is itself the LiveData of results.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.LoadResult;

public final class FileItemViewModel extends ViewModel {

    private final FileLoader loader;

    public final void load() {
        this.loader.load();
    }

    public final LiveData<LoadResult<FileItem>> getResult() {
        return this.loader;
    }

    @Override
    protected void onCleared() {
        // The loader is closed only when the ViewModel is cleared, not on each configuration
        // change, so observers can reattach to the same results.
        this.loader.close();
    }

    public FileItemViewModel(FileItem file) {
        super();
        this.loader = new FileLoader(file);
    }
}
