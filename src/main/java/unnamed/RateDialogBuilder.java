/*
 * Narrows the return type of the AlertDialog.Builder setters used by the rate dialogs, so chained
 * calls keep the RateDialogBuilder type. Each override delegates to the superclass and returns
 * this.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.Builder whose setters return this type, for the rate dialogs.
 */
public final class RateDialogBuilder extends AlertDialog.Builder {
    public RateDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Only the resource-id overload is narrowed; setTitle(CharSequence) still returns a plain
     * AlertDialog.Builder.
     */
    @Override
    public RateDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        // Returning this rather than the result of super is what gives the narrower type.
        return this;
    }

    @Override
    public RateDialogBuilder setMessage(int messageId) {
        super.setMessage(messageId);
        return this;
    }

    @Override
    public RateDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public RateDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public RateDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public RateDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    /**
     * Seven setters are narrowed here. Calling any other Builder setter returns a plain
     * AlertDialog.Builder and ends the RateDialogBuilder chain.
     */
    @Override
    public RateDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }
}
