/*
 * Holds a PathLoader for one path and returns it as the LiveData of the path's file item resource.
 * load starts loading, and onCleared closes the loader when the view model is discarded.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

public final class StoragePathViewModel extends androidx.lifecycle.ViewModel {

    private final PathLoader store;

    public StoragePathViewModel(java8.nio.file.Path path) {
        super();
        store = new PathLoader(path);
    }

    public final void load() {
        store.load();
    }

    public final LiveData<Resource<FileItem>> getItems() {
        return store;
    }

    @Override
    protected void onCleared() {
        store.close();
    }
}
