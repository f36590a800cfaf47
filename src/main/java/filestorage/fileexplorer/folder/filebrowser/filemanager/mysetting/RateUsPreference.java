/*
 * A settings entry that, when tapped, opens a rating dialog with a row of five stars and three
 * buttons. Tapping a star stores a score of 1 to 5 in the rating field, recolours the stars and
 * unlocks the rate button, which is dimmed and unclickable right after the dialog appears. The
 * rate button then branches on that score: a five opens the store page and shows a thank-you,
 * while any lower score sets the RATED flag in PreferenceStore and shows a feedback toast. The
 * advice button opens the feedback screen and also sets RATED. Cancel only adds to the dismiss
 * count when the dialog was shown automatically.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.mysetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityStarter;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ToastHelper;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.StoreOpener;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import unnamed.RateDialogBuilder;
import unnamed.PrefKeys;
import unnamed.NullChecks;

public final class RateUsPreference extends Preference {
    
    /**
     * The dialog currently on screen. showRateDialog sets it after create(), and the star
     * listeners read it only at click time, which is why they can be built before the dialog
     * exists.
     */
    private AlertDialog rateAlertDialog;
    
    /**
     * The score from the last star tapped, 1 to 5, or 0 when no star has been picked since the
     * dialog opened. Only the rate button's handler reads it.
     */
    private int rating;
    
    /**
     * All four constructors pass straight through to Preference, so the entry can be created in
     * code or inflated from preference XML with any style.
     */
    public RateUsPreference(Context context) {
        super(context);
    }
    
    public RateUsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public RateUsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public RateUsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    // Builds the five-star row; picking a star stores the rating and enables the positive button.
    @SuppressLint("InflateParams")
    private final View createRatingView() {
        // The view is inflated with no parent and is attached later, when showRateDialog passes it
        // to the builder's setView.
        Context context = this.getContext();
        View view = ActivityStarter.getLayoutInflater(context)
                .inflate(R.layout.dialog_rate, null);
        // All five ids must exist in dialog_rate. A missing one gives null, and setting its
        // listener below would throw.
        ImageView star1 = view.findViewById(R.id.star_iv1);
        ImageView star2 = view.findViewById(R.id.star_iv2);
        ImageView star3 = view.findViewById(R.id.star_iv3);
        ImageView star4 = view.findViewById(R.id.star_iv4);
        ImageView star5 = view.findViewById(R.id.star_iv5);
        
        star1.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view) {
                // Each star handler repeats this pattern with its own number n: stars 1 to n turn
                // yellow and the rest turn grey. For example, tapping star 3 after star 5 turns
                // stars 4 and 5 grey again and sets rating to 3.
                rating = 1;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_grey);
                star3.setImageResource(R.mipmap.ic_star_grey);
                star4.setImageResource(R.mipmap.ic_star_grey);
                star5.setImageResource(R.mipmap.ic_star_grey);
                {
                    // These two blocks undo the disabled look of the positive button
                    // set after show(). Both clickable and alpha must be restored together.
                    AlertDialog dialog = rateAlertDialog;
                    // The field is assigned before show(), so it is already set by the time a star
                    // can be tapped. This check fails fast if that order ever changes.
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setClickable(true);
                }
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setAlpha(1.0F);
                }
            }
        });
        // Same as star 1, but with a score of 2 and two yellow stars.
        star2.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view1) {
                rating = 2;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_grey);
                star4.setImageResource(R.mipmap.ic_star_grey);
                star5.setImageResource(R.mipmap.ic_star_grey);
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setClickable(true);
                }
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setAlpha(1.0F);
                }
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view2) {
                rating = 3;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_yellow);
                star4.setImageResource(R.mipmap.ic_star_grey);
                star5.setImageResource(R.mipmap.ic_star_grey);
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setClickable(true);
                }
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setAlpha(1.0F);
                }
            }
        });
        
        star4.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view3) {
                rating = 4;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_yellow);
                star4.setImageResource(R.mipmap.ic_star_yellow);
                star5.setImageResource(R.mipmap.ic_star_grey);
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setClickable(true);
                }
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setAlpha(1.0F);
                }
            }
        });
        // Five is the only score that makes the rate button open the store instead of just setting
        // RATED.
        star5.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public final void onClick(View view4) {
                rating = 5;
                star1.setImageResource(R.mipmap.ic_star_yellow);
                star2.setImageResource(R.mipmap.ic_star_yellow);
                star3.setImageResource(R.mipmap.ic_star_yellow);
                star4.setImageResource(R.mipmap.ic_star_yellow);
                star5.setImageResource(R.mipmap.ic_star_yellow);
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setClickable(true);
                }
                {
                    AlertDialog dialog = rateAlertDialog;
                    NullChecks.checkNotNull(dialog);
                    Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
                    button.setAlpha(1.0F);
                }
            }
        });
        // The returned view still has no parent.
        NullChecks.checkNotNullExpressionValue(view, "view");
        return view;
    }
    
    /**
     * The auto flag only changes the cancel path. Only an automatic showing counts toward
     * RATE_DISMISS_COUNT.
     */
    private final void showRateDialog(boolean auto) {
        // Resetting the score here stops a score from an earlier showing from choosing the store
        // branch before a star is tapped in this one.
        rating = 0;
        // The star view is created before the dialog. Its listeners reach the dialog later through
        // the rateAlertDialog field.
        View ratingView = createRatingView();
        RateDialogBuilder builder = new RateDialogBuilder(getContext()).setTitle(
                        R.string.rate_us)
                .setMessage(R.string.rate_us_msg)
                .setView(ratingView)
                .setPositiveButton(R.string.to_rate,
                        new DialogInterface.OnClickListener() {
                            
                            @Override
                            public final void onClick(DialogInterface di, int i) {
                                // For example, a rating of 4 takes this branch, sets RATED and
                                // shows a toast, while a rating of 5 skips it and opens the store.
                                // A score of 0 would also land here, but the button ignores taps
                                // until a star is picked.
                                if (rating != 5) {
                                    PreferenceStore.setBoolean(
                                            PrefKeys.RATED, true);
                                    ToastHelper.showToast(
                                            getContext().getString(
                                                    R.string.thank_feedback));
                                    return;
                                }
                                // The cast requires the preference's context to be an Activity.
                                // Any other Context throws ClassCastException here.
                                StoreOpener.openStore(
                                        (Activity) getContext(), false);
                                ToastHelper.showMessage(getContext().getString(
                                        R.string.thanks_five_star));
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            
                            @Override
                            public final void onClick(DialogInterface di, int i) {
                                // This is a read-then-write increment: a stored 2 becomes 3, and a
                                // missing key reads as 0, so the first automatic dismissal stores
                                // 1.
                                if (auto) {
                                    PreferenceStore.setInt(
                                            PrefKeys.RATE_DISMISS_COUNT,
                                            PreferenceStore.getInt(
                                                    PrefKeys.RATE_DISMISS_COUNT, 0) + 1);
                                }
                            }
                        })
                .setNeutralButton(R.string.advice,
                        new DialogInterface.OnClickListener() {
                            
                            @Override
                            public final void onClick(DialogInterface di, int i) {
                                // This also needs an Activity context. RATED is written after
                                // openFeedback, so it is set only if that call returns without
                                // throwing.
                                StoreOpener.openFeedback((Activity) getContext());
                                PreferenceStore.setBoolean(PrefKeys.RATED, true);
                            }
                        });
        // The dialog is not cancelable, so back presses and taps outside do not close it. That
        // leaves the cancel button as the only path that counts a dismissal.
        AlertDialog rateDialog = builder.setCancelable(false)
                .create();
        this.rateAlertDialog = rateDialog;
        NullChecks.checkNotNull(rateDialog);
        // show() must come before the getButton calls below, because an AlertDialog's buttons are
        // only set up once it has been shown. Called earlier, getButton returns null and the
        // checks would fail.
        rateDialog.show();
        // The positive button stays disabled until a star is picked.
        {
            AlertDialog dialog = rateAlertDialog;
            NullChecks.checkNotNull(dialog);
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
            // The button is turned off through clickable rather than enabled, paired with half
            // alpha for the greyed look. A star tap restores both.
            button.setClickable(false);
        }
        {
            AlertDialog dialog = rateAlertDialog;
            NullChecks.checkNotNull(dialog);
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            NullChecks.checkNotNullExpressionValue(button, "mRateAlertDialog!!.getBu…rtDialog.BUTTON_POSITIVE)");
            button.setAlpha(0.5F);
        }
    }
    
    @Override
    protected void onClick() {
        // Opened by hand here, so cancelling never changes RATE_DISMISS_COUNT.
        showRateDialog(false);
    }
}
