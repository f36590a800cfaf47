package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

public final class StoreChecker {
    private StoreChecker() {
    }

    public static boolean canOpenStore() {
        return StoreOpener.canOpenStore();
    }
}
