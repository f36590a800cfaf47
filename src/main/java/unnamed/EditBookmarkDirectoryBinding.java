/*
 * Binds the bookmark-directory dialog layout to typed fields. inflate loads the layout and hands
 * its root to bind, which looks up the name and path views and fails fast if either is absent.
 * Callers take the view from getRoot and read or set text through the two public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.view.TextInputReadOnlyEditText;

public final class EditBookmarkDirectoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputReadOnlyEditText pathEdit;

  private EditBookmarkDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText nameEdit, @NonNull TextInputReadOnlyEditText pathEdit) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.pathEdit = pathEdit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBookmarkDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookmarkDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens separately below, so
    // passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_bookmark_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBookmarkDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block reports exactly the
    // view that was not found; a missing R.id.pathText, for example, names that resource.
    missingId: {
      id = R.id.nameEdit;
      TextInputEditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.pathText;
      TextInputReadOnlyEditText pathEdit = rootView.findViewById(id);
      if (pathEdit == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws.
      return new EditBookmarkDirectoryBinding((LinearLayout) rootView, nameEdit, pathEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
