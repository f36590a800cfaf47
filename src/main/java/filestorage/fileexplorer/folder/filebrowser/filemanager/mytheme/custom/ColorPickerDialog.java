/*
 * Shows a single-choice dialog of the palette colours, stores the picked colour value in
 * preferences and tells the host activity. Through the shared Themes instance, it maps that stored
 * value back to a style for activities to apply. COLORS and THEMES are parallel arrays, and a
 * position in the dialog list is an index into both. Cancelling by the button, back press or an
 * outside touch goes through cancelChoice, which reports the colour that is still stored.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.mytheme.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import unnamed.ColorChooserDialog;
import unnamed.PrefKeys;
import unnamed.ThemeUtils;

/**
 * The theme colour dialog and the themes it stores. The host activity implements
 * OnColorSelectedListener and ColorChooserDialog.OnColorCancelledListener.
 */
public final class ColorPickerDialog extends AppCompatDialogFragment {
    /**
     * One shared instance with no state of its own; it reads the preference on every call.
     */
    public static final Themes themes = new Themes();

    // The palette, in the order of R.array.settings_theme_color_names; each colour has its overlay
    private static final int[] COLORS = {
            R.color.theme_color_blue, R.color.theme_color_red, R.color.theme_color_green,
            R.color.theme_color_purple, R.color.theme_color_teal, R.color.theme_color_grey
    };
    /**
     * Must keep the same length and order as COLORS, because applyTo indexes it with a position
     * found in COLORS.
     */
    private static final int[] THEMES = {
            R.style.ThemeColor_Blue, R.style.ThemeColor_Red, R.style.ThemeColor_Green,
            R.style.ThemeColor_Purple, R.style.ThemeColor_Teal, R.style.ThemeColor_Grey
    };

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        return new AlertDialog.Builder(context)
                .setTitle(R.string.settings_theme_color)
                .setSingleChoiceItems(R.array.settings_theme_color_names, themes.indexOf(context, themes.getColor()),
                        (dialog, which) -> {
                            // which is the list position: for example, 1 picks
                            // R.color.theme_color_red. The resolved ARGB value is stored, not the
                            // resource id.
                            int color = ContextCompat.getColor(context, COLORS[which]);
                            PreferenceStore.putInt(PrefKeys.THEME_COLOR, color);
                            // Removed before the host saves its state to relaunch, so it does not come back
                            dismiss();
                            ((OnColorSelectedListener) requireActivity()).onColorSelected(color);
                        })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelChoice())
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Back press and outside touch arrive here rather than through the negative button's
        // handler.
        cancelChoice();
    }

    private void cancelChoice() {
        dismiss();
        ((ColorChooserDialog.OnColorCancelledListener) requireActivity()).onColorCancelled(themes.getColor());
    }

    public static final class Themes {
        /**
         * The stored colour, 0 while none was chosen.
         */
        public int getColor() {
            return PreferenceStore.getInt(PrefKeys.THEME_COLOR, 0);
        }

        /**
         * Compares resolved colour values, so a match depends on the current resources. The first
         * matching position wins.
         */
        int indexOf(Context context, int color) {
            for (int i = 0; i < COLORS.length; i++) {
                if (ContextCompat.getColor(context, COLORS[i]) == color) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Sets the stored colour's theme on activity before its views are created.
         */
        public void applyTo(Activity activity) {
            int index = indexOf(activity, getColor());
            if (index >= 0) {
                ThemeUtils.setThemeCompat(activity, THEMES[index]);
            }
        }
    }
}
