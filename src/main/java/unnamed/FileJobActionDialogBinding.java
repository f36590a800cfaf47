/*
 * Binds the checkbox, spacer and remount button of the file job action dialog layout, rooted at a
 * LinearLayout, to final fields. Both inflate overloads end in bind, which checks that every view
 * exists before building the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

public final class FileJobActionDialogBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox allCheck;

    @NonNull
    public final Space allSpace;

    @NonNull
    public final Button remountButton;

    /**
     * Reached only from bind after all three views were found, so every field is non-null.
     */
    private FileJobActionDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allCheck,
                                       @NonNull Space allSpace, @NonNull Button remountButton) {
        this.rootView = rootView;
        this.allCheck = allCheck;
        this.allSpace = allSpace;
        this.remountButton = remountButton;
    }

    @NonNull
    public static FileJobActionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; it is added to parent afterwards, so
        // passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_file_job_action_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileJobActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view stays detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileJobActionDialogBinding bind(@NonNull View rootView) {
        // Tracks the last looked-up id so a missing view can be reported by name.
        int id;
        // Lookups run in the order allCheck, allSpace, remountButton and stop at the first missing
        // one, whose id the error below names.
        missingId: {
            id = R.id.allCheck;
            CheckBox allCheck = rootView.findViewById(id);
            if (allCheck == null) {
                break missingId;
            }

            id = R.id.allSpace;
            Space allSpace = rootView.findViewById(id);
            if (allSpace == null) {
                break missingId;
            }

            id = R.id.remountButton;
            Button remountButton = rootView.findViewById(id);
            if (remountButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new FileJobActionDialogBinding((LinearLayout) rootView, allCheck, allSpace,
                    remountButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
