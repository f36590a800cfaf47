package unnamed;

import androidx.lifecycle.LiveData;

public final class StoragePathViewModel extends androidx.lifecycle.ViewModel {

    private final PathStore store;

    public StoragePathViewModel(java8.nio.file.Path path) {
        super();
        store = new PathStore(path);
    }

    public final void load() {
        store.load();
    }

    public final LiveData<filestorage.fileexplorer.folder.filebrowser.filemanager.util.Stateful<StorageItem>> getItems() {
        // Hands out the store itself as the observable, not a copy.
        return store;
    }

    @Override
    protected void onCleared() {
        // Closes the store once the ViewModel is discarded.
        store.close();
    }
}
