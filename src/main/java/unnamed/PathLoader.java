package unnamed;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

import java.util.List;

import java8.nio.file.Path;

public final class PathLoader extends DirectoryLiveData<FileItem, Resource<FileItem>> {
    public PathLoader(Path path) {
        super(path);
    }

    @Override
    protected FileItem createItem(Path path) {
        return new FileItem(path);
    }

    @Override
    protected Resource<FileItem> createResult(Resource.Status status, List<FileItem> data, Exception error) {
        return new Resource<>(status, data, error);
    }
}
