package filestorage.fileexplorer.folder.filebrowser.filemanager.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field that shows its text and lets it be selected and copied, but takes no input.
 */
public class TextInputReadOnlyEditText extends TextInputEditText {

    public TextInputReadOnlyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
        // No key listener also means input type TYPE_NULL, so no soft keyboard attaches.
        setKeyListener(null);
    }
}
