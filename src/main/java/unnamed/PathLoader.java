/*
 * Lists one directory on a background thread and publishes the result as LiveData. load sets
 * LOADING at once, then the worker posts either SUCCESS with the sorted items or ERROR. refresh
 * repeats load. close shuts the executor down, after which a new load would be rejected by it.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java8.nio.file.Path;

/**
 * Lists a folder off the main thread: folders first, then by name.
 */
public final class PathLoader extends LiveData<Resource<FileItem>> {
    private final Path path;
    /**
     * A single thread runs loads one after another in the order they were called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PathLoader(Path path) {
        this.path = path;
    }

    public final void load() {
        // setValue must run on the main thread, so load must be called there; the worker uses
        // postValue instead.
        setValue(new Resource<>(Resource.Status.LOADING, null, null));
        executor.execute(() -> {
            File[] files = path.toFile().listFiles();
            // listFiles returns null when the path is not a readable directory, and that case
            // becomes ERROR rather than an empty list.
            if (files == null) {
                postValue(new Resource<>(Resource.Status.ERROR, null, new IOException("Cannot list " + path)));
                return;
            }
            List<FileItem> items = new ArrayList<>();
            for (File file : files) {
                items.add(new FileItem(path.resolve(file.getName())));
            }
            // Folders sort before files, and within each group names compare ignoring case. For
            // example, sub, b.txt and A.txt sort as sub, A.txt, b.txt.
            Collections.sort(items, (first, second) -> first.isDirectory() != second.isDirectory()
                    ? (first.isDirectory() ? -1 : 1) : first.getName().compareToIgnoreCase(second.getName()));
            postValue(new Resource<>(Resource.Status.SUCCESS, items, null));
        });
    }

    public final void refresh() {
        load();
    }

    public final void close() {
        executor.shutdown();
    }
}
