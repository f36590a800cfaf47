/*
 * Finds SMB servers on the local network and lists them for picking. LanSmbServerListViewModel
 * starts one scan when it is created: it builds the address list from a setting or from the
 * device's IPv4 subnets, tries a TCP connection to the SMB port on each address in parallel, and
 * posts those that answered. The fragment observes that LiveData, showing progress while it is
 * null and the empty view for an empty result; a tap passes the server to the edit screen as
 * SmbServerEditFragment.Args. Because the scan lives in the ViewModel, it is not repeated when the
 * view is recreated.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.SmbEditServerActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.SmbServer
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentHelper
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.nio.ByteBuffer
import unnamed.LanServerAdapter
import unnamed.PrefKeys
import unnamed.ServerSelectListener

/**
 * Lists the SMB servers found on the local network; a tap opens the server in the edit screen.
 */
class LanSmbAddServerFragment : Fragment() {
    private val viewModel: LanSmbServerListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_lan_smb_server_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = LanServerAdapter(ServerSelectListener<SmbServer, Unit> { onServerSelected(it) })
        ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerView).adapter = adapter
        val emptyView = ViewCompat.requireViewById<View>(view, R.id.emptyView)
        val progress = ViewCompat.requireViewById<View>(view, R.id.progress)
        // null means the scan is still running; an empty list means it finished without finding a
        // server.
        viewModel.servers.observe(viewLifecycleOwner) { servers ->
            progress.isVisible = servers == null
            emptyView.isVisible = servers != null && servers.isEmpty()
            adapter.replace(servers.orEmpty())
        }
    }

    private fun onServerSelected(server: SmbServer) {
        val intent = IntentHelper.createIntent(SmbEditServerActivity::class)
        // The chosen server goes into the intent as the edit screen's arguments.
        startActivity(ArgsBundler.putArgs(intent, SmbServerEditFragment.Args(server), SmbServerEditFragment.Args::class))
    }
}

/**
 * Probes each address of the setting PrefKeys.LAN_SMB_ADDRESSES (by default the device's own IPv4
 * subnets) for the SMB port once, off the main thread.
 */
class LanSmbServerListViewModel : ViewModel() {
    /** The servers found, or null while the scan runs. */
    val servers = MutableLiveData<List<SmbServer>?>(null)

    init {
        // Started in init, so each ViewModel runs a single scan, which stops if viewModelScope is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            val port = PreferenceStore.getInt(PrefKeys.LAN_SMB_PORT, SmbServer.DEFAULT_PORT)
            // One async per address, all on the IO pool, so the probes wait on their timeouts side
            // by side rather than one after another.
            val found = scanAddresses().map { address ->
                async {
                    if (probe(address, port)) {
                        // hostName may do a reverse lookup and gives the address text when none is
                        // found; the remaining three string fields are left empty.
                        SmbServer(address.hostName, address, address.hostAddress, port, "", "", "")
                    } else {
                        null
                    }
                }
            }.awaitAll().filterNotNull()
            // postValue because this runs off the main thread.
            servers.postValue(found)
        }
    }

    private fun scanAddresses(): List<InetAddress> {
        val setting = PreferenceStore.getString(PrefKeys.LAN_SMB_ADDRESSES, null)
        if (!setting.isNullOrBlank()) {
            return setting.split(',').map { InetAddress.getByName(it.trim()) }
        }
        // Each interface that is up and not loopback gives its IPv4 addresses; distinct drops
        // repeats when two interfaces share a subnet.
        return NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.interfaceAddresses }
            .filter { it.address is Inet4Address }
            .flatMap { subnetAddresses(it.address, it.networkPrefixLength.toInt()) }
            .distinct()
    }

    // The host addresses of the subnet; a wider one than /24 is taken as the device's own /24, so
    // that a scan stays short.
    private fun subnetAddresses(address: InetAddress, prefixLength: Int): List<InetAddress> {
        // Prefix 24 or wider keeps 8 host bits, /28 keeps 4 and /32 keeps 0.
        val hostBits = 32 - maxOf(prefixLength, 24)
        val network = ByteBuffer.wrap(address.address).int and (-1 shl hostBits)
        // Hosts run from 1 to 2^hostBits − 2, leaving out the all-zero and all-one host values:
        // /24 gives .1 to .254, /28 gives 14 addresses, and /31 or /32 none.
        return (1 until (1 shl hostBits) - 1).map {
            InetAddress.getByAddress(ByteBuffer.allocate(4).putInt(network or it).array())
        }
    }

    private fun probe(address: InetAddress, port: Int): Boolean =
        try {
            // A connect that completes within the timeout means something listens on the port; use
            // closes the socket straight away.
            Socket().use { it.connect(InetSocketAddress(address, port), CONNECT_TIMEOUT_MILLIS) }
            true
        } catch (e: IOException) {
            false
        }

    companion object {
        /**
         * Upper bound in milliseconds for each connection attempt.
         */
        private const val CONNECT_TIMEOUT_MILLIS = 500
    }
}
