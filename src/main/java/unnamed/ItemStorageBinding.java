/*
 * Wraps the item storage layout and looks up its description text, drag handle image and name text
 * by ID, keeping them in public fields. inflate creates the layout, optionally attaches it and
 * then hands it to bind, which checks the views one at a time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

/**
 * View binding for the item storage layout.
 */
public final class ItemStorageBinding {
    private final FrameLayout rootLayout;

    public final TextView descriptionText;

    public final ImageView dragHandleView;

    public final TextView nameText;

    private ItemStorageBinding(FrameLayout rootLayout, TextView descriptionText, ImageView dragHandleView, TextView nameText) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.dragHandleView = dragHandleView;
        this.nameText = nameText;
    }

    public static ItemStorageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, so
        // bind gets the FrameLayout; attaching is done afterwards through addView.
        View root = inflater.inflate(R.layout.item_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStorageBinding bind(View rootView) {
        int viewId;
        // viewId is updated before each lookup, so the exception names the first view that was not
        // found.
        viewId = R.id.descriptionText;
        TextView descriptionText = rootView.findViewById(R.id.descriptionText);
        if (descriptionText != null) {
            viewId = R.id.dragHandleView;
            ImageView dragHandleView = rootView.findViewById(R.id.dragHandleView);
            if (dragHandleView != null) {
                viewId = R.id.nameText;
                TextView nameText = rootView.findViewById(R.id.nameText);
                if (nameText != null) {
                    // The cast requires the layout's root to be a FrameLayout.
                    return new ItemStorageBinding((FrameLayout) rootView, descriptionText, dragHandleView, nameText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
