/*
 * Robolectric tests of the App start-up bookkeeping, the package integrity check and the like-app
 * prompt. The first test relies on Robolectric having already run App.onCreate once before the
 * test body, so each explicit onCreate counts as the next launch. The last test drives the flow
 * from an AskLikeAppEvent through the question dialog to the rating dialog, then checks the RATED
 * preference.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ListFileActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AskLikeAppEvent;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void onCreateCountsLaunchesUpTo250AndStoresTheFirstLaunchOnce() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test runs, so the first launch is already
        // recorded: a time above zero and a count of 1.
        long first = PreferenceStore.getLong(PrefKeys.FIRST_LAUNCH_TIME, 0L);
        assertTrue(first > 0);
        assertEquals(1, PreferenceStore.getInt(PrefKeys.LAUNCH_COUNT, 0));

        app.onCreate();
        assertEquals(2, PreferenceStore.getInt(PrefKeys.LAUNCH_COUNT, 0));
        assertEquals(first, PreferenceStore.getLong(PrefKeys.FIRST_LAUNCH_TIME, 0L));

        // Counting stops at 250: with the stored count at 250, another launch leaves it unchanged.
        PreferenceStore.putInt(PrefKeys.LAUNCH_COUNT, 250);
        app.onCreate();
        assertEquals(250, PreferenceStore.getInt(PrefKeys.LAUNCH_COUNT, 0));

        // Once RATED is true, launches are no longer counted, so a count of 7 stays 7.
        PreferenceStore.putInt(PrefKeys.LAUNCH_COUNT, 7);
        PreferenceStore.putBoolean(PrefKeys.RATED, true);
        app.onCreate();
        assertEquals(7, PreferenceStore.getInt(PrefKeys.LAUNCH_COUNT, 0));
    }

    @Test
    public void integrityCheckRefusesAnUnsignedPackage() {
        // The test build is unsigned, so creating ListFileActivity is expected to end in a
        // NullPointerException rather than a running screen.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(ListFileActivity.class).create());
    }

    @Test
    public void askLikeAppEventShowsTheQuestionAndAFiveStarRatingStopsThePrompt() {
        // get() without create() skips onCreate and with it the package check. The theme is
        // therefore set by hand before the dialogs need it.
        ListFileActivity activity = Robolectric.buildActivity(ListFileActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        EventBus.getDefault().register(activity);
        try {
            EventBus.getDefault().post(new AskLikeAppEvent());
        } finally {
            // Unregistering in finally keeps the activity off the default bus, which outlives this
            // test, even if post throws.
            EventBus.getDefault().unregister(activity);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.do_you_like_this_app),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Answering yes opens the rating dialog; idling the main looper lets it appear before it
        // is fetched as the latest dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the fifth star and confirming is what must set RATED to true.
        rate.findViewById(R.id.star_iv5).performClick();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceStore.read(PrefKeys.RATED, false));
    }
}
