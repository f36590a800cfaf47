/*
 * Gives typed access to the root FrameLayout of the file-list fragment layout, either by inflating
 * it or by wrapping a view that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

public final class FileListBinding {
    private final FrameLayout rootView;

    private FileListBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static FileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the layout's parameters come from parent, and it is
        // added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FileListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with a ClassCastException if the root view is not a FrameLayout.
        return new FileListBinding((FrameLayout) rootView);
    }
}
