/*
 * Builds the screen from R.xml.settings, opens ColorPickerDialog from the theme colour row, and
 * re-applies night mode through ThemeHooks when that preference changes. The change listener is
 * registered in onResume and removed in onPause, so changes are acted on only while the screen is
 * resumed.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.mytheme.custom.ColorPickerDialog
import unnamed.PrefKeys
import unnamed.ThemeHooks

/**
 * Theme colour, night mode and rate us, from R.xml.settings.
 */
class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        // The !! requires the XML to hold a THEME_COLOR preference; returning true marks the click
        // as handled.
        findPreference<Preference>(PrefKeys.THEME_COLOR)!!.setOnPreferenceClickListener {
            ColorPickerDialog().show(childFragmentManager, null)
            true
        }
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The night mode preference has stored the NightMode name that ThemeHooks reads
        if (key == PrefKeys.NIGHT_MODE) {
            ThemeHooks.defaultInstance.applyNightMode()
        }
    }
}
