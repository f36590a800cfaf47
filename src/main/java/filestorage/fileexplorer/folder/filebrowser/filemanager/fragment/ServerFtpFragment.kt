/*
 * Runs an Apache FtpServer owned by this fragment. startServer reads the port, bind host, home
 * folder and user settings from PreferenceStore. It builds a user manager, listener and connection
 * config, starts the server and only then stores it. stopServer and onDestroy stop it and clear
 * the field. Whether server is null decides what the button does and what it reads, so updateViews
 * runs after each change of that field.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import org.apache.ftpserver.ConnectionConfigFactory
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.Authority
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.WritePermission
import unnamed.PrefKeys
import unnamed.SimpleUser

/**
 * Starts and stops an FTP server that serves the home folder (by default the device's storage
 * folder) on the configured port, to anonymous users and/or one named user.
 */
class ServerFtpFragment : Fragment() {
    /**
     * Set only after a successful start and cleared on stop; address holds the URL shown while it
     * runs.
     */
    private var server: FtpServer? = null
    private var address: String? = null

    private lateinit var stateText: TextView
    private lateinit var addressText: TextView
    private lateinit var startStopButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_server_ftp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateText = ViewCompat.requireViewById(view, R.id.stateText)
        addressText = ViewCompat.requireViewById(view, R.id.addressText)
        startStopButton = ViewCompat.requireViewById(view, R.id.startStopButton)
        startStopButton.setOnClickListener { if (server == null) startServer() else stopServer() }
        updateViews(getString(R.string.ftp_server_stopped))
    }

    /**
     * Tied to the fragment instance rather than its view, so the server outlives a recreated view
     * but not the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        server?.stop()
        server = null
    }

    private fun startServer() {
        // An empty host means no fixed bind address; the home folder defaults to the external
        // storage directory.
        val port = PreferenceStore.getInt(PrefKeys.FTP_PORT, DEFAULT_PORT)
        val host = PreferenceStore.getString(PrefKeys.FTP_ADDRESS, "")
        val home = PreferenceStore.getString(
            PrefKeys.FTP_HOME, Environment.getExternalStorageDirectory().absolutePath
        )
        val anonymous = PreferenceStore.getBoolean(PrefKeys.FTP_ANONYMOUS, true)
        val username = PreferenceStore.getString(PrefKeys.FTP_USERNAME, "")
        // Any exception while building or starting is shown with its message; server stays null,
        // so the button still offers start.
        try {
            val userManager = PropertiesUserManagerFactory().createUserManager()
            if (anonymous) {
                // The anonymous user gets a null password and no authorities; only the named user
                // below gets WritePermission.
                userManager.save(newUser(ANONYMOUS, null, home, emptyList()))
            }
            // A blank user name adds no named user, so with anonymous off no user is saved at all.
            if (!username.isNullOrEmpty()) {
                val password = PreferenceStore.getString(PrefKeys.FTP_PASSWORD, "")
                userManager.save(newUser(username, password, home, listOf(WritePermission())))
            }
            val listenerFactory = ListenerFactory()
            listenerFactory.port = port
            if (!host.isNullOrEmpty()) {
                // Otherwise the listener keeps its default address.
                listenerFactory.serverAddress = host
            }
            val connectionConfigFactory = ConnectionConfigFactory()
            // Matches the anonymous user saved above, so anonymous logins are enabled only when
            // that user exists.
            connectionConfigFactory.isAnonymousLoginEnabled = anonymous
            val serverFactory = FtpServerFactory()
            serverFactory.addListener("default", listenerFactory.createListener())
            serverFactory.userManager = userManager
            serverFactory.connectionConfig = connectionConfigFactory.createConnectionConfig()
            val newServer = serverFactory.createServer()
            newServer.start()
            // Assigned after start() returns, so a start that throws leaves server null.
            server = newServer
            address = "ftp://${if (host.isNullOrEmpty()) lanAddress() else host}:$port"
            updateViews(getString(R.string.ftp_server_running))
        } catch (e: Exception) {
            updateViews(getString(R.string.ftp_server_failed, e.message))
        }
    }

    private fun stopServer() {
        server?.stop()
        server = null
        address = null
        updateViews(getString(R.string.ftp_server_stopped))
    }

    private fun updateViews(state: String) {
        stateText.text = state
        // Null, as before any start or after a stop, shows as empty text.
        addressText.text = address ?: ""
        startStopButton.setText(
            if (server == null) R.string.ftp_server_start else R.string.ftp_server_stop
        )
    }

    private fun newUser(
        name: String,
        password: String?,
        home: String?,
        authorities: List<Authority>
    ): SimpleUser = SimpleUser().apply {
        setName(name)
        // A null password, as for the anonymous user, is passed on as is.
        setPassword(password)
        setHomeDirectory(home)
        setAuthorities(authorities)
    }

    // The device's first IPv4 address that is not a loopback one, as a client on the LAN sees it.
    private fun lanAddress(): String =
        (NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList())
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
            ?: InetAddress.getLoopbackAddress().hostAddress!!

    companion object {
        /**
         * Used when PrefKeys.FTP_PORT has no stored value.
         */
        const val DEFAULT_PORT = 2121
        private const val ANONYMOUS = "anonymous"
    }
}
