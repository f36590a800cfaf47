/*
 * Holds the views of the image viewer fragment layout: the root frame, the app bar frame, its
 * toolbar and the view pager. inflate builds the layout and hands its root to bind. bind looks up
 * each child by id and returns a binding only when all three are found, and otherwise throws with
 * the resource name of the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

public final class ImageViewerBinding {
    private final FrameLayout rootView;

    public final FrameLayout appBarLayout;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private ImageViewerBinding(FrameLayout rootView, FrameLayout appBarLayout, Toolbar toolbar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, so
        // bind always gets the layout root even when it is added below.
        View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageViewerBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after the break it holds the first id that was not
        // found. If the app bar is found but the toolbar is not, id is R.id.toolbar.
        missingId: {
            id = R.id.appBarLayout;
            FrameLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout != null) {
                id = R.id.toolbar;
                Toolbar toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        // The root view must itself be a FrameLayout, or this cast throws
                        // ClassCastException.
                        return new ImageViewerBinding((FrameLayout) rootView, appBarLayout, toolbar, viewPager);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
