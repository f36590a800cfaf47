/*
 * Adapts a ServerSelectListener to a view click listener: each click calls the wrapped function
 * with the clicked view and passes its result to a non-null check.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import android.view.View;

import unnamed.NullChecks;
import unnamed.ServerSelectListener;

public final  class FunctionClickListener implements View.OnClickListener {

    public FunctionClickListener(ServerSelectListener function) {
        this.function = function;
    }

    private final ServerSelectListener function;

    @Override
    public final void onClick(View view) {
        // The function's return value is used only for this check and is otherwise discarded.
        NullChecks.checkNotNullExpressionValue(this.function.invoke(view), "invoke(...)");
    }
}
