package filestorage.fileexplorer.folder.filebrowser.filemanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can be checked; the checked state is shown as the activated state, which
 * its background and foreground draw.
 */
public class ForegroundCheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean checked;

    public ForegroundCheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setActivated(checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
