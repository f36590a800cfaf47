/*
 * load checks the path on disk and sets a LoadResult that holds either a new FileItem or a
 * FileNotFoundException, never both.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.LoadResult;

import java.io.FileNotFoundException;

/**
 * Reads a file's attributes again; a file that is gone loads as the failure.
 */
public final class FileLoader extends LiveData<LoadResult<FileItem>> {
    private final FileItem file;

    public FileLoader(FileItem file) {
        this.file = file;
    }

    public final void load() {
        if (file.getPath().toFile().exists()) {
            // setValue must be called on the main thread, so load must be called there too.
            setValue(new LoadResult<>(new FileItem(file.getPath()), null));
        } else {
            // The exception message is the path's text.
            setValue(new LoadResult<>(null, new FileNotFoundException(file.getPath().toString())));
        }
    }

    public final void close() {
    }
}
