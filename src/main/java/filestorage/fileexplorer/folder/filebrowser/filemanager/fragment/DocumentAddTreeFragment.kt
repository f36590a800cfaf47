package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.StorageStore
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ToastHelper
import org.json.JSONObject
import unnamed.TreeUriChecker

/**
 * Asks the system for a document tree and adds the one picked as a storage, then finishes its
 * activity.
 */
class DocumentAddTreeFragment : Fragment() {
    private val openTree = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        onTreeResult(it)
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment still waits for the result of the first request.
        if (savedInstanceState == null) {
            openTree.launch(null)
        }
    }

    private fun onTreeResult(uri: Uri?) {
        // No Uri: the user backed out of the picker.
        if (uri == null) {
            return
        }
        if (!TreeUriChecker.INSTANCE.isTreeUri(uri)) {
            ToastHelper.showShort(getString(R.string.document_tree_not_tree))
            return
        }
        try {
            requireContext().contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        } catch (e: SecurityException) {
            // Without a lasting grant the tree could not be opened after a restart.
            ToastHelper.showShort(getString(R.string.document_tree_no_permission))
            return
        }
        // The tree's document id reads like "primary:Download"; its last part names the folder.
        val documentId = DocumentsContract.getTreeDocumentId(uri)
        val name = documentId.substringAfterLast(':').substringAfterLast('/').ifEmpty { documentId }
        StorageStore.addStorage(
            JSONObject()
                .put("type", "tree")
                .put("name", name)
                .put("description", documentId)
                .put("uri", uri.toString())
        )
    }
}
