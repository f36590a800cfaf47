package unnamed;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;

import java8.nio.file.Path;

/**
 * A FileItem under the name its loader uses.
 */
public final class FileItem2 extends FileItem {
    public FileItem2(Path path) {
        super(path);
    }
}
