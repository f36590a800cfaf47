/*
 * Binds the LAN SMB server list item layout. inflate loads the layout and passes the root to bind,
 * which finds the address and host text views and throws if either is missing. The root
 * LinearLayout is exposed both through getRoot and as the public container field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

public final class LanSmbServerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView hostView;

  @NonNull
  public final LinearLayout container;

  private LanSmbServerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressView, @NonNull TextView hostView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.hostView = hostView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanSmbServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true the view is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lan_smb_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanSmbServerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the exception names the view that was not found.
    missingId: {
      id = R.id.addressText;
      TextView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.hostText;
      TextView hostView = rootView.findViewById(id);
      if (hostView == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing; the root
      // must be a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new LanSmbServerItemBinding((LinearLayout) rootView, addressView, hostView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
