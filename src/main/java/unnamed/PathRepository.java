package unnamed;

import filestorage.fileexplorer.folder.filebrowser.filemanager.util.LoadState;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

import java.util.List;

import java8.nio.file.Path;

public final class PathRepository extends DirectoryLiveData<PathItem, LoadState<PathItem>> {
    public PathRepository(Path path) {
        super(path);
    }

    @Override
    protected PathItem createItem(Path path) {
        return new PathItem(path);
    }

    @Override
    protected LoadState<PathItem> createResult(Resource.Status status, List<PathItem> data, Exception error) {
        return new LoadState<>(status, data, error);
    }
}
