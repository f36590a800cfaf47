/*
 * Wraps one inflated navigation-list item view and gives direct access to its icon, title and
 * subtitle children. `inflate` creates the item view and passes it to `bind`, which looks up each
 * child by id and fails with a NullPointerException naming the first id it cannot find. The root
 * view is itself the checkable layout, so `getRoot()` and `layout` refer to the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.view.ForegroundCheckableLinearLayout;
import filestorage.fileexplorer.folder.filebrowser.filemanager.view.GoneAutoTextView;

public final class NavigationItemViewHolder {
  /**
   * Holds the same object as `layout`; `bind` passes the root view for both.
   */
  private final ForegroundCheckableLinearLayout rootView;

  public final ImageView iconImage;

  public final ForegroundCheckableLinearLayout layout;

  public final GoneAutoTextView subtitleText;

  public final TextView titleText;

  private NavigationItemViewHolder(ForegroundCheckableLinearLayout rootView,
      ImageView iconImage, ForegroundCheckableLinearLayout layout,
      GoneAutoTextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.layout = layout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public ForegroundCheckableLinearLayout getRoot() {
    return rootView;
  }

  public static NavigationItemViewHolder inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, because inflating with attach set
    // to true returns the parent rather than the item view that `bind` needs.
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationItemViewHolder bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, so the code after it runs only when a
    // required child is missing.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      ForegroundCheckableLinearLayout layout = (ForegroundCheckableLinearLayout) rootView;

      id = R.id.subtitleText;
      GoneAutoTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new NavigationItemViewHolder((ForegroundCheckableLinearLayout) rootView, iconImage, layout,
          subtitleText, titleText);
    }
    // `id` still holds the lookup that failed, which lets the message name that exact view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
