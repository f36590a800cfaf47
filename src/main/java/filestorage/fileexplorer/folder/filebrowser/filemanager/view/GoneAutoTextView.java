package filestorage.fileexplorer.folder.filebrowser.filemanager.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that is GONE while its text is empty and VISIBLE otherwise.
 */
public class GoneAutoTextView extends AppCompatTextView {

    public GoneAutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
