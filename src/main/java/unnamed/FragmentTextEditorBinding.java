/*
 * Typed access to the views of the text editor fragment layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id, in a fixed order, and wraps
 * the root and the found views in one immutable holder. If any child is missing, bind throws with
 * that view's resource name instead of returning a holder with null fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

import me.zhanghai.android.fastscroll.FastScrollNestedScrollView;

public final class FragmentTextEditorBinding {

    private final CoordinatorLayout rootView;

    public final TextView errorText;

    public final ProgressBar progress;

    public final FastScrollNestedScrollView scrollView;

    public final EditText textEdit;

    public final Toolbar toolbar;

    private FragmentTextEditorBinding(CoordinatorLayout rootView,
                                      TextView errorText, ProgressBar progress,
                                      FastScrollNestedScrollView scrollView, EditText textEdit,
                                      Toolbar toolbar) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.progress = progress;
        this.scrollView = scrollView;
        this.textEdit = textEdit;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRootView() {
        return rootView;
    }

    public static FragmentTextEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, and then addView attaches it by hand; bind needs that root.
        View root = inflater.inflate(R.layout.fragment_text_editor, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTextEditorBinding bind(View rootView) {
        // Always holds the id of the most recent lookup, so after a failed lookup it names the
        // missing view.
        int id;
        // Any null lookup falls out of this block to the error path below.
        missingId:
        {
            id = R.id.errorText;
            TextView errorText = (TextView) rootView.findViewById(id);
            if (errorText != null) {
                id = R.id.progress;
                ProgressBar progress = (ProgressBar) rootView.findViewById(id);
                if (progress != null) {
                    // This id constant comes from the materialedittext library's resource class,
                    // not the app's.
                    id = me.zhanghai.android.materialedittext.R.id.scrollView;
                    FastScrollNestedScrollView scrollView = (FastScrollNestedScrollView) rootView.findViewById(id);
                    if (scrollView != null) {
                        id = R.id.textEdit;
                        EditText textEdit = (EditText) rootView.findViewById(id);
                        if (textEdit != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                            if (toolbar != null) {
                                // The root view must be a CoordinatorLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentTextEditorBinding((CoordinatorLayout) rootView,
                                        errorText, progress, scrollView, textEdit, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // For example, if textEdit is missing, id still equals R.id.textEdit, and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
