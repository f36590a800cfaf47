/*
 * Opens the rate-us dialog from a bare preference in a plain activity. It checks that the rate
 * button is not clickable until a star is tapped, and that tapping the fourth star and then rate
 * stores the rated flag.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.mysetting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class RateUsPreferenceTest {
    @Test
    public void rateStaysDisabledUntilAStarAndFourStarsSetRated() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The preference is not part of any settings screen; performClick alone opens its dialog.
        new RateUsPreference(activity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button rate = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The check uses the clickable flag, not the enabled state.
        assertFalse(rate.isClickable());

        dialog.findViewById(R.id.star_iv4).performClick();
        assertTrue(rate.isClickable());
        rate.performClick();
        // Idling runs the work posted by the rate click before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fallback of false makes an absent flag fail the test.
        assertTrue(PreferenceStore.getBoolean(PrefKeys.RATED, false));
    }
}
