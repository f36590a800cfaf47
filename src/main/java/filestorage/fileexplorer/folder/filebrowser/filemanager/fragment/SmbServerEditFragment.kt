/*
 * Fills the edit fields from Args on first creation. On save it checks the host, normalises the
 * other fields, writes one JSON storage object to StorageStore and finishes the activity. The
 * fields are the only state: everything saved is read back from the EditTexts at click time, and
 * Args.server is consulted again only to keep the server's name.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.SmbServer
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.StorageStore
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import org.json.JSONObject

/**
 * Edits the host, port, path, user name and password of an SMB server (a new one when Args holds
 * none) and saves it as a storage.
 */
class SmbServerEditFragment : Fragment() {
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_smb_server_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on first creation; after recreation the EditTexts restore what the user typed,
        // which setText would overwrite.
        if (savedInstanceState == null) {
            val server = args.server
            editText(R.id.portEdit).setText((server?.port ?: SmbServer.DEFAULT_PORT).toString())
            if (server != null) {
                editText(R.id.hostEdit).setText(server.host)
                editText(R.id.pathEdit).setText(server.path)
                editText(R.id.usernameEdit).setText(server.username)
                editText(R.id.passwordEdit).setText(server.password)
            }
        }
        ViewCompat.requireViewById<View>(view, R.id.saveButton).setOnClickListener { save() }
    }

    private fun save() {
        val host = text(R.id.hostEdit).trim()
        val hostLayout = ViewCompat.requireViewById<TextInputLayout>(requireView(), R.id.hostLayout)
        // An empty or blank host stops the save and marks the host field; the error is cleared
        // once a host is given.
        if (host.isEmpty()) {
            hostLayout.error = getString(R.string.smb_host_empty)
            return
        }
        hostLayout.error = null
        // Empty or non-numeric input falls back to SmbServer.DEFAULT_PORT instead of failing.
        val port = text(R.id.portEdit).toIntOrNull() ?: SmbServer.DEFAULT_PORT
        // Outer spaces and slashes are removed: " /share/docs/ " becomes share/docs.
        val path = text(R.id.pathEdit).trim().trim('/')
        val username = text(R.id.usernameEdit).trim()
        // The password is kept exactly as typed, spaces included.
        val password = text(R.id.passwordEdit)
        val server = args.server
        // A found server keeps its name while its host is left as it was.
        val name = if (server != null && server.host == host) server.name else host
        val description = "smb://" + (if (username.isEmpty()) "" else "$username@") + host +
            (if (port == SmbServer.DEFAULT_PORT) "" else ":$port") + "/" + path
        StorageStore.addStorage(
            JSONObject()
                .put("type", "smb")
                .put("name", name)
                .put("description", description)
                .put("host", host)
                .put("port", port)
                .put("path", path)
                .put("username", username)
                .put("password", password)
        )
        requireActivity().finish()
    }

    private fun editText(id: Int): EditText = ViewCompat.requireViewById(requireView(), id)

    private fun text(id: Int): String = editText(id).text.toString()

    /**
     * JvmOverloads adds a no-argument constructor, which gives an Args with no server.
     */
    class Args @JvmOverloads constructor(val server: SmbServer? = null) : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(server, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                // A null read back means no server, so the screen edits a new one.
                override fun createFromParcel(source: Parcel): Args =
                    Args(source.readParcelable<SmbServer>(SmbServer::class.java.classLoader))

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }
}
