/*
 * Holds typed references to the views of the file-job conflict dialog layout, so callers read
 * fields instead of looking views up by id. Callers either inflate the layout through one of the
 * two inflate methods, which end in bind, or pass an already inflated root straight to bind. bind
 * looks up all sixteen child views in a fixed order and builds an instance only when every one is
 * found; otherwise it throws, naming the first id that was not found. All fields are final and set
 * once in the private constructor, so an instance never changes which views it points at.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

import me.zhanghai.android.materialedittext.MaterialEditText;

public final class JobConflictDialogBinding {
  /**
   * Root of the inflated layout. bind casts it, so the layout's root must be a LinearLayout;
   * callers reach it through getRootLayout.
   */
  private final LinearLayout rootView;

  public final CheckBox allCheck;

  public final MaterialEditText nameEdit;

  public final LinearLayout nameLayout;

  public final Button resetNameButton;

  public final ImageView showNameArrowImage;

  public final LinearLayout showNameLayout;

  public final ImageView sourceBadgeImage;

  public final TextView sourceDescriptionText;

  public final ImageView sourceIconImage;

  public final TextView sourceNameText;

  public final ImageView sourceThumbnailImage;

  public final ImageView targetBadgeImage;

  public final TextView targetDescriptionText;

  public final ImageView targetIconImage;

  public final TextView targetNameText;

  public final ImageView targetThumbnailImage;

  /**
   * Only called from bind after every lookup has succeeded, so each argument is non-null.
   */
  private JobConflictDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allCheck,
      @NonNull MaterialEditText nameEdit, @NonNull LinearLayout nameLayout,
      @NonNull Button resetNameButton, @NonNull ImageView showNameArrowImage,
      @NonNull LinearLayout showNameLayout, @NonNull ImageView sourceBadgeImage,
      @NonNull TextView sourceDescriptionText, @NonNull ImageView sourceIconImage,
      @NonNull TextView sourceNameText, @NonNull ImageView sourceThumbnailImage,
      @NonNull ImageView targetBadgeImage, @NonNull TextView targetDescriptionText,
      @NonNull ImageView targetIconImage, @NonNull TextView targetNameText,
      @NonNull ImageView targetThumbnailImage) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.nameEdit = nameEdit;
    this.nameLayout = nameLayout;
    this.resetNameButton = resetNameButton;
    this.showNameArrowImage = showNameArrowImage;
    this.showNameLayout = showNameLayout;
    this.sourceBadgeImage = sourceBadgeImage;
    this.sourceDescriptionText = sourceDescriptionText;
    this.sourceIconImage = sourceIconImage;
    this.sourceNameText = sourceNameText;
    this.sourceThumbnailImage = sourceThumbnailImage;
    this.targetBadgeImage = targetBadgeImage;
    this.targetDescriptionText = targetDescriptionText;
    this.targetIconImage = targetIconImage;
    this.targetNameText = targetNameText;
    this.targetThumbnailImage = targetThumbnailImage;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static JobConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately, so the inflater returns the layout's own root
    // rather than the parent, which is the view bind must search and cast. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_file_job_conflict_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout; each lookup searches that root's subtree by id.
   */
  @NonNull
  public static JobConflictDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the id that was not found. For example, if nameEdit is
    // absent, id equals R.id.nameEdit when the break runs, and allCheck, already found, is
    // discarded.
    missingId: {
      id = R.id.allCheck;
      CheckBox allCheck = rootView.findViewById(id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.resetNameButton;
      Button resetNameButton = rootView.findViewById(id);
      if (resetNameButton == null) {
        break missingId;
      }

      id = R.id.showNameArrowImage;
      ImageView showNameArrowImage = rootView.findViewById(id);
      if (showNameArrowImage == null) {
        break missingId;
      }

      id = R.id.showNameLayout;
      LinearLayout showNameLayout = rootView.findViewById(id);
      if (showNameLayout == null) {
        break missingId;
      }

      id = R.id.sourceBadgeImage;
      ImageView sourceBadgeImage = rootView.findViewById(id);
      if (sourceBadgeImage == null) {
        break missingId;
      }

      id = R.id.sourceDescriptionText;
      TextView sourceDescriptionText = rootView.findViewById(id);
      if (sourceDescriptionText == null) {
        break missingId;
      }

      id = R.id.sourceIconImage;
      ImageView sourceIconImage = rootView.findViewById(id);
      if (sourceIconImage == null) {
        break missingId;
      }

      id = R.id.sourceNameText;
      TextView sourceNameText = rootView.findViewById(id);
      if (sourceNameText == null) {
        break missingId;
      }

      id = R.id.sourceThumbnailImage;
      ImageView sourceThumbnailImage = rootView.findViewById(id);
      if (sourceThumbnailImage == null) {
        break missingId;
      }

      id = R.id.targetBadgeImage;
      ImageView targetBadgeImage = rootView.findViewById(id);
      if (targetBadgeImage == null) {
        break missingId;
      }

      id = R.id.targetDescriptionText;
      TextView targetDescriptionText = rootView.findViewById(id);
      if (targetDescriptionText == null) {
        break missingId;
      }

      id = R.id.targetIconImage;
      ImageView targetIconImage = rootView.findViewById(id);
      if (targetIconImage == null) {
        break missingId;
      }

      id = R.id.targetNameText;
      TextView targetNameText = rootView.findViewById(id);
      if (targetNameText == null) {
        break missingId;
      }

      id = R.id.targetThumbnailImage;
      ImageView targetThumbnailImage = rootView.findViewById(id);
      if (targetThumbnailImage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast throws
      // ClassCastException if the root view is not a LinearLayout.
      return new JobConflictDialogBinding((LinearLayout) rootView, allCheck, nameEdit, nameLayout,
          resetNameButton, showNameArrowImage, showNameLayout, sourceBadgeImage,
          sourceDescriptionText, sourceIconImage, sourceNameText, sourceThumbnailImage,
          targetBadgeImage, targetDescriptionText, targetIconImage, targetNameText,
          targetThumbnailImage);
    }
    // Reached only through a break. Converts the numeric id into its full resource name so the
    // exception message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
