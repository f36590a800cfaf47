package filestorage.fileexplorer.folder.filebrowser.filemanager.mytheme.custom;

import android.app.Activity;

/**
 * The theme colour dialog and the themes it stores.
 */
public final class ColorPickerDialog {
    public static final Themes themes = new Themes();

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public static final class Themes {
        /**
         * Sets the stored colour's theme on activity before its views are created.
         */
        public void applyTo(Activity activity) {
        }
    }
}
