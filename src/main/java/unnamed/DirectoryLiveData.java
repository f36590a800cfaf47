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
 * Lists a folder off the main thread: folders first, then by name. Subclasses say which item and
 * result types their view model hands out.
 */
public abstract class DirectoryLiveData<T extends FileItem, R extends Resource<T>> extends LiveData<R> {
    private final Path path;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected DirectoryLiveData(Path path) {
        this.path = path;
    }

    protected abstract T createItem(Path path);

    protected abstract R createResult(Resource.Status status, List<T> data, Exception error);

    public final void load() {
        setValue(createResult(Resource.Status.LOADING, null, null));
        executor.execute(() -> {
            File[] files = path.toFile().listFiles();
            if (files == null) {
                postValue(createResult(Resource.Status.ERROR, null, new IOException("Cannot list " + path)));
                return;
            }
            List<T> items = new ArrayList<>();
            for (File file : files) {
                items.add(createItem(path.resolve(file.getName())));
            }
            Collections.sort(items, (first, second) -> first.isDirectory() != second.isDirectory()
                    ? (first.isDirectory() ? -1 : 1) : first.getName().compareToIgnoreCase(second.getName()));
            postValue(createResult(Resource.Status.SUCCESS, items, null));
        });
    }

    public final void refresh() {
        load();
    }

    public final void close() {
        executor.shutdown();
    }
}
