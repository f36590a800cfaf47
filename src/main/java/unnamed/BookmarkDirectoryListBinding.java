/*
 * Binds the four child views of the bookmark directory list layout, whose root is a
 * CoordinatorLayout, to final fields so callers can use them without their own lookups. Callers
 * either use inflate, which ends in bind, or pass an already inflated root straight to bind. In
 * both cases every view must be present or no binding is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

public final class BookmarkDirectoryListBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, and only after all four views were found, so no field is ever null.
     */
    private BookmarkDirectoryListBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull TextView emptyView, @NonNull FloatingActionButton fab,
                                         @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BookmarkDirectoryListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching fixed at false so the parent only supplies layout params; the
        // view is added to the parent by hand afterwards, and only when the caller asked for it.
        View root = inflater.inflate(R.layout.fragment_bookmark_directory_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkDirectoryListBinding bind(@NonNull View rootView) {
        // Tracks the last looked-up id so a missing view can be reported by name.
        int id;
        // Views are looked up in a fixed order and the first one not found leaves the block, so
        // only that one is reported: with both fab and toolbar absent, the message names fab.
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout; any other root type
            // throws ClassCastException here.
            return new BookmarkDirectoryListBinding((CoordinatorLayout) rootView, emptyView, fab,
                    recyclerView, toolbar);
        }
        // Reached only through a break, with id still holding the view that was not found; its
        // resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }
}
