/*
 * Binds the views of the storage list layout to typed fields. inflate creates the layout and
 * passes it to bind, which looks up each required child by ID and fails fast if any is absent. The
 * root must be a CoordinatorLayout, since bind casts it without checking.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

public final class FragmentStorageListBinding {
	private final CoordinatorLayout rootView;

	public final TextView emptyView;

	public final FloatingActionButton fab;

	public final RecyclerView recyclerView;

	public final Toolbar toolbar;

	private FragmentStorageListBinding(CoordinatorLayout rootView, TextView emptyView, FloatingActionButton fab, RecyclerView recyclerView, Toolbar toolbar) {
		this.rootView = rootView;
		this.emptyView = emptyView;
		this.fab = fab;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	public CoordinatorLayout getRoot() {
		return rootView;
	}

	public static FragmentStorageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Inflates with attachToRoot false and adds the view by hand, so bind still receives the
		// inflated layout rather than the parent; root must be non-null when attachToRoot is true.
		View view = inflater.inflate(R.layout.fragment_storage_list, root, false);
		if (attachToRoot) {
			root.addView(view);
		}
		return bind(view);
	}

	public static FragmentStorageListBinding bind(View view) {
		int id;
		// Each lookup sets id before searching, so when a view is missing, breaking out of this
		// block leaves id naming the first absent one for the error message.
		missingId:
		{
			id = R.id.emptyView;
			TextView emptyView = view.findViewById(id);
			if (emptyView != null) {
				id = R.id.fab;
				FloatingActionButton fab = view.findViewById(id);
				if (fab != null) {
					id = R.id.recyclerView;
					RecyclerView recyclerView = view.findViewById(id);
					if (recyclerView != null) {
						id = R.id.toolbar;
						Toolbar toolbar = view.findViewById(id);
						if (toolbar != null) {
							return new FragmentStorageListBinding((CoordinatorLayout) view, emptyView, fab, recyclerView, toolbar);
						}
					}
				}
			}
			break missingId;
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
