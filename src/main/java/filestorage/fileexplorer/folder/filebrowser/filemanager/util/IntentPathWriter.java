/*
 * Puts one path or a list of paths into an Intent and reads them back, each under its own extra
 * key.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import java8.nio.file.Path;

/**
 * Carries one path or a list of paths in an Intent.
 */
public final class IntentPathWriter {
    /**
     * The class-name prefix keeps these keys apart from other extras in the same Intent.
     */
    private static final String EXTRA_PATH = IntentPathWriter.class.getName() + ".extra.PATH";
    private static final String EXTRA_PATH_LIST = IntentPathWriter.class.getName() + ".extra.PATH_LIST";

    private IntentPathWriter() {
    }

    public static Intent write(Intent intent, Path path) {
        return intent.putExtra(EXTRA_PATH, path);
    }

    public static Intent writePaths(Intent intent, List<? extends Path> paths) {
        // Copies into a new ArrayList because the list extra takes that type, so later changes to
        // paths do not reach the Intent.
        return intent.putParcelableArrayListExtra(EXTRA_PATH_LIST, new ArrayList<Path>(paths));
    }

    @SuppressWarnings("deprecation")
    public static Path read(Intent intent) {
        // Returns null when the extra is absent; readPaths does the same for the list.
        return intent.getParcelableExtra(EXTRA_PATH);
    }

    @SuppressWarnings("deprecation")
    public static List<Path> readPaths(Intent intent) {
        return intent.getParcelableArrayListExtra(EXTRA_PATH_LIST);
    }
}
