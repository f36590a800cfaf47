/*
 * Answers the read-only and space calls of the remote file-store interface with java.io.File
 * methods on one local file.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import java.io.File;
import java.io.IOException;

/**
 * Serves the store of the volume that holds a local file.
 */
public class LocalPosixFileStore extends IRemotePosixFileStore.Stub {
    private final File file;

    public LocalPosixFileStore(File file) {
        this.file = file;
    }

    @Override
    public void setReadOnly(boolean readOnly, ParcelableException exception) {
        // Only a false return sets an error. setWritable(true) turns back on just the owner's
        // write bit.
        if (!(readOnly ? file.setReadOnly() : file.setWritable(true))) {
            exception.set(new IOException("Cannot change the read-only flag of " + file));
        }
    }

    @Override
    public long getTotalSpace(ParcelableException exception) {
        return file.getTotalSpace();
    }

    @Override
    public long getUsableSpace(ParcelableException exception) {
        return file.getUsableSpace();
    }

    @Override
    public long getUnallocatedSpace(ParcelableException exception) {
        // Unallocated space maps to getFreeSpace. All three space calls return 0 instead of
        // failing when the path names no partition, and none of them sets exception.
        return file.getFreeSpace();
    }
}
