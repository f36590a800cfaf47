/*
 * Tests the settings screen. It checks that the theme colour, night mode and rate-us entries
 * exist, that choosing night mode stores and applies it, and that picking or cancelling a theme
 * colour reaches the host activity and the store. It also checks that the settings activity's Args
 * carry a Bundle through a Parcel. The colour tests add the fragment to the nested Host activity
 * through showIn, so the colour callbacks land in fields the test can read. openColorDialog opens
 * the colour dialog and takes it as the fragment's first child fragment. The default night mode is
 * process-wide static state, so it is reset after every test.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.MySettingsActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.mysetting.RateUsPreference;
import filestorage.fileexplorer.folder.filebrowser.filemanager.mytheme.custom.ColorPickerDialog;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ActivityStarter;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ColorChooserDialog;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /** Takes the colour callbacks as MySettingsActivity does, without its package check. */
    public static class Host extends AppCompatActivity
            implements ColorPickerDialog.OnColorSelectedListener, ColorChooserDialog.OnColorCancelledListener {
        /**
         * Holds the last colour passed to onColorSelected, and stays 0 until a colour arrives.
         */
        int selected;
        /**
         * Set by onColorCancelled, which ignores the colour it is given.
         */
        boolean cancelled;

        @Override
        public void onColorSelected(int color) {
            selected = color;
        }

        @Override
        public void onColorCancelled(int color) {
            cancelled = true;
        }
    }

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static SettingsFragment showIn(Host host) {
        SettingsFragment fragment = new SettingsFragment();
        // commitNow attaches the fragment synchronously, so its preferences can be found as soon
        // as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Clicks the theme colour entry and returns the colour dialog it opens. */
    private static AlertDialog openColorDialog(SettingsFragment fragment) {
        fragment.findPreference(PrefKeys.THEME_COLOR).performClick();
        // The click posts the dialog's showing to the main looper, and idling runs it before the
        // child fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The colour dialog is expected to be the only child fragment, at index 0.
        ColorPickerDialog picker = (ColorPickerDialog) fragment.getChildFragmentManager().getFragments().get(0);
        return (AlertDialog) picker.getDialog();
    }

    @Test
    public void holdsThemeColourNightModeAndRateUs() {
        SettingsFragment fragment = FragmentHost.show(new SettingsFragment());
        assertNotNull(fragment.findPreference(PrefKeys.THEME_COLOR));
        assertNotNull(fragment.<ListPreference>findPreference(PrefKeys.NIGHT_MODE));
        assertTrue(fragment.findPreference("rate_us") instanceof RateUsPreference);
    }

    @Test
    public void nightModeOnIsStoredAndApplied() {
        SettingsFragment fragment = FragmentHost.show(new SettingsFragment());
        ListPreference nightMode = fragment.findPreference(PrefKeys.NIGHT_MODE);
        // What the list dialog does on a choice
        if (nightMode.callChangeListener("ON")) {
            // setValue runs only when the change listener returns true, as in the real dialog.
            nightMode.setValue("ON");
        }
        // Applied at once; the host's recreation for it is left queued
        assertEquals("ON", PreferenceStore.getString(PrefKeys.NIGHT_MODE, null));
        // "ON" is expected to map to MODE_NIGHT_YES, with no looper idling needed.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void chosenColourIsStoredAndThemesTheNextActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog dialog = openColorDialog(showIn(host));
        // The item at position 1 is clicked with no view; the test expects that entry to be the
        // red theme colour.
        dialog.getListView().performItemClick(null, 1, 1);
        // Idling lets the posted selection and dismissal run before the host's field is read.
        shadowOf(Looper.getMainLooper()).idle();

        int red = ContextCompat.getColor(host, R.color.theme_color_red);
        assertEquals(red, host.selected);
        // The fallback of 0 makes a missing stored colour fail against red.
        assertEquals(red, PreferenceStore.getInt(PrefKeys.THEME_COLOR, 0));
        // This activity is built but not created, so colorPrimary is read from its theme only
        // after themes.applyTo, which shows that the stored colour reaches activities opened
        // later.
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).get();
        ColorPickerDialog.themes.applyTo(next);
        assertEquals(red, ActivityStarter.getThemeColorAttr(next, androidx.appcompat.R.attr.colorPrimary));
    }

    @Test
    public void cancellingTheColourDialogTellsTheActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFragment fragment = showIn(host);
        // The negative button cancels the dialog.
        openColorDialog(fragment).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.cancelled);
        // Cancelling removes the colour dialog from the child fragments.
        assertTrue(fragment.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void argsCarryTheBundleThroughAParcel() {
        Bundle state = new Bundle();
        state.putString("key", "value");
        Parcel parcel = Parcel.obtain();
        new MySettingsActivity.Args(state).writeToParcel(parcel, 0);
        // The parcel is rewound to position 0, because otherwise createFromParcel would start
        // reading at the end of the written data.
        parcel.setDataPosition(0);
        MySettingsActivity.Args read = MySettingsActivity.Args.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once read, and the assertion uses only the Args object already
        // created from it.
        parcel.recycle();
        assertEquals("value", read.getBundle().getString("key"));
    }
}
