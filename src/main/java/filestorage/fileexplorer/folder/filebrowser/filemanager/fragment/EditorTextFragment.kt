/*
 * Loads a text file into an editor view and writes it back through the ContentResolver, doing both
 * off the main thread. savedText is the shared state: it stays null until a load succeeds, and
 * both save and handleBackPress do nothing while it is null, so a file that was never read is
 * never written over. After each successful save it holds the text written, and handleBackPress
 * compares it with the editor to decide whether to ask before leaving. It survives recreation
 * through the instance state, which also decides whether load runs again.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FragmentTextEditorBinding

/**
 * Shows the text of the file named by the intent's data Uri, and writes the edited text back.
 */
class EditorTextFragment : Fragment() {
    /**
     * Read lazily through ArgsBundler from the fragment's arguments, on first use.
     */
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }

    private lateinit var binding: FragmentTextEditorBinding

    // The text as last read or saved; null until the file has been read.
    private var savedText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextEditorBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is the Uri's last path segment, e.g. notes.txt, or no title when the intent
        // has no Uri.
        binding.toolbar.title = args.intent.data?.lastPathSegment
        binding.toolbar.inflateMenu(R.menu.text_editor)
        // The menu holds the save action alone.
        binding.toolbar.setOnMenuItemClickListener {
            // false keeps the screen open after saving.
            save(false)
            true
        }
        // After recreation the EditText restores the edited text itself.
        savedText = savedInstanceState?.getString(KEY_SAVED_TEXT)
        // A failed load leaves savedText null, so a recreated fragment tries to load again.
        if (savedText == null) {
            load()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the last saved text is kept here; unsaved edits come back through the EditText's
        // own state.
        outState.putString(KEY_SAVED_TEXT, savedText)
    }

    private fun load() {
        // The progress indicator replaces the text area until the read ends.
        binding.progress.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        val uri = args.intent.data
        val resolver = requireContext().contentResolver
        viewLifecycleOwner.lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) {
                // runCatching also catches a missing Uri or a null stream from the !! checks, so
                // both end in the error message instead of a crash.
                runCatching {
                    resolver.openInputStream(uri!!)!!
                        .bufferedReader().use { it.readText() }
                }
            }
            // Back on the main thread here, because withContext returns to the dispatcher of
            // lifecycleScope, and the view scope drops this work if the view is destroyed first.
            binding.progress.visibility = View.GONE
            text.onSuccess {
                savedText = it
                binding.textEdit.setText(it)
                binding.scrollView.visibility = View.VISIBLE
            }.onFailure {
                binding.errorText.setText(R.string.text_editor_load_error)
                binding.errorText.visibility = View.VISIBLE
            }
        }
    }

    private fun save(finishAfter: Boolean) {
        // Until the file was read there is nothing to save over, so an editor that failed to load
        // never truncates the file.
        if (savedText == null) {
            return
        }
        // The text is captured on the main thread before switching to IO, so typing during the
        // write does not change what is written.
        val text = binding.textEdit.text.toString()
        // savedText is non-null only after a successful read of this Uri, so the Uri is present
        // here.
        val uri = args.intent.data!!
        val resolver = requireContext().contentResolver
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    // Mode wt truncates the file first, so a shorter text leaves none of the old
                    // content behind.
                    resolver.openOutputStream(uri, "wt")!!
                        .bufferedWriter().use { it.write(text) }
                }
            }
            result.onSuccess {
                // The captured text is recorded, not the editor's current one, so edits typed
                // while the save ran still count as unsaved.
                savedText = text
                ToastHelper.showShort(getString(R.string.text_editor_saved))
                if (finishAfter) {
                    // Used by the back-press dialog's save button, so the screen closes only after
                    // the write succeeded and stays open on failure.
                    requireActivity().finish()
                }
            }.onFailure {
                ToastHelper.showShort(getString(R.string.text_editor_save_error))
            }
        }
    }

    /**
     * Asks whether to save when the text differs from the file's, and then consumes the press.
     */
    fun handleBackPress(): Boolean {
        // Nothing loaded, or no change since the last read or save: false lets the caller handle
        // back as usual.
        if (savedText == null || binding.textEdit.text.toString() == savedText) {
            return false
        }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_editor_save_changes)
            .setPositiveButton(R.string.text_editor_save) { _, _ -> save(true) }
            .setNegativeButton(R.string.text_editor_discard) { _, _ -> requireActivity().finish() }
            .setNeutralButton(android.R.string.cancel, null)
            .show()
        return true
    }

    class Args(val intent: Intent) : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Intent is the only field, and createFromParcel reads it back as a single
            // Parcelable.
            dest.writeParcelable(intent, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                @Suppress("DEPRECATION")
                override fun createFromParcel(source: Parcel): Args =
                    Args(source.readParcelable(Intent::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Bundle key for savedText in the instance state.
         */
        private const val KEY_SAVED_TEXT = "savedText"
    }
}
