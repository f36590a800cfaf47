package unnamed;

import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

import java.util.List;

import java8.nio.file.Path;

public final class PathLoader extends DirectoryLiveData<FileItem2, Resource<FileItem2>> {
    public PathLoader(Path path) {
        super(path);
    }

    @Override
    protected FileItem2 createItem(Path path) {
        return new FileItem2(path);
    }

    @Override
    protected Resource<FileItem2> createResult(Resource.Status status, List<FileItem2> data, Exception error) {
        return new Resource<>(status, data, error);
    }
}
