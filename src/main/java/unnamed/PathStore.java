package unnamed;

import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Stateful;

import java.util.List;

import java8.nio.file.Path;

public final class PathStore extends DirectoryLiveData<StorageItem, Stateful<StorageItem>> {
    public PathStore(Path path) {
        super(path);
    }

    @Override
    protected StorageItem createItem(Path path) {
        return new StorageItem(path);
    }

    @Override
    protected Stateful<StorageItem> createResult(Resource.Status status, List<StorageItem> data, Exception error) {
        return new Stateful<>(status, data, error);
    }
}
