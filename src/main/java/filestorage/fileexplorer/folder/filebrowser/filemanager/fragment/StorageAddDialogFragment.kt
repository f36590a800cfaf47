package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.DocumentAddTreeActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.LanSmbAddServerActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentHelper

/**
 * Offers the kinds of storage that can be added and starts the screen of the one picked. The
 * activity shows nothing else, so it finishes with the dialog.
 */
class StorageAddDialogFragment : AppCompatDialogFragment() {
    private val kinds = listOf(
        DocumentAddTreeActivity::class,
        LanSmbAddServerActivity::class
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.storage_add_title)
            .setItems(R.array.storage_add_kinds) { _, which ->
                startActivity(IntentHelper.createIntent(kinds[which]))
            }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
