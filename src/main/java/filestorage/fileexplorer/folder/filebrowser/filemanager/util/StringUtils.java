package filestorage.fileexplorer.folder.filebrowser.filemanager.util;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The string itself, or null when it is null or holds only white space.
     */
    public static String takeIfNotBlank(String string) {
        return string == null || string.trim().isEmpty() ? null : string;
    }
}
