/*
 * Browses the file system one folder at a time from a start folder: the one the intent names, or
 * the external storage directory. Every change of folder goes through open(), which sets
 * currentPath, moves the observer to that folder's PathViewModel and refreshes it. Item clicks and
 * handleBackPressed both lead there. currentPath survives recreation through saved state and is
 * reopened in onViewCreated, while rootPath is where going back stops. The menu starts other
 * screens or, for a folder-picking intent, returns the folder shown as the activity's result.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.DirectoryBookmarkListActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.DirectoryStandardListActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.EditorTextActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ListStorageActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.MySettingsActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ServerFtpActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ViewerImageActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentHelper
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource
import java8.nio.file.Path
import unnamed.BaseRecyclerAdapter
import unnamed.FileListBinding
import unnamed.PathViewModel
import unnamed.Supplier

/**
 * Lists the folder the intent names (the primary storage when it names none) and the folders
 * opened from it; back goes up until that first folder.
 */
class ListFileFragment : Fragment() {
    /**
     * Lazy, so the lookup first runs in onCreate, not while the fragment is being constructed.
     */
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }

    /**
     * Both are set in onCreate, before any view or open() call uses them.
     */
    private lateinit var rootPath: Path
    private lateinit var currentPath: Path

    private lateinit var binding: FileListBinding
    /**
     * Made with the fragment, so it outlives each view; folders open in place, and other entries
     * go to openFile.
     */
    private val adapter = FileListAdapter { item -> if (item.isDirectory) open(item.path) else openFile(item) }
    /**
     * The list observed now; open() detaches it before the next folder, and openFile reads the
     * shown images from it.
     */
    private var files: LiveData<Resource<FileItem>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null from the intent means no folder was named.
        rootPath = IntentPathWriter.read(args.intent) ?: Path.of(Environment.getExternalStorageDirectory())
        // A saved path wins, so after recreation the user stays in the folder they had opened.
        @Suppress("DEPRECATION")
        currentPath = savedInstanceState?.getParcelable(STATE_PATH) ?: rootPath
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FileListBinding.inflate(inflater, container, false)
        val recyclerView = binding.rootView.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so each new view adds the menu once and a destroyed view
        // removes it.
        requireActivity().addMenuProvider(ScreensMenu(), viewLifecycleOwner)
        // Loading waits for the view because open() observes with viewLifecycleOwner, which throws
        // while no view exists.
        open(currentPath)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_PATH, currentPath)
    }

    /**
     * Goes to the parent folder; false at the first folder.
     */
    fun handleBackPressed(): Boolean {
        // E.g. with root /sdcard and current /sdcard/DCIM/Camera, back opens /sdcard/DCIM, then
        // /sdcard, then returns false. A null parent also stops it at the file system root. Call
        // it only while the view exists, as open() needs it.
        val parent = currentPath.parent
        if (currentPath == rootPath || parent == null) {
            return false
        }
        open(parent)
        return true
    }

    private fun open(path: Path) {
        currentPath = path
        // Otherwise the previous folder's list could still overwrite the rows after the new folder
        // opens.
        files?.removeObservers(viewLifecycleOwner)
        // One view model per folder, kept in this fragment's store
        val store = ViewModelStoreOwnerSupplier(Supplier { this }).get()
        // Keyed by the path string, so reopening a folder reuses its view model; the factory runs
        // only when none exists under that key.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PathViewModel(path) as T
        }).get(path.toString(), PathViewModel::class.java)
        files = viewModel.files.also {
            // Null data empties the rows rather than leaving another folder's entries.
            it.observe(viewLifecycleOwner) { resource -> adapter.replace(resource.data ?: emptyList()) }
        }
        // Runs on every open, including when the view model is reused.
        viewModel.refresh()
    }

    /**
     * Images open in the viewer with the folder's other images, text files in the editor.
     */
    private fun openFile(item: FileItem) {
        // An extension MimeTypeMap does not know gives null and the click does nothing, as do
        // types other than image and text.
        val mimeType = mimeType(item) ?: return
        when {
            mimeType.startsWith("image/") -> {
                // The folder's non-folder images, in list order, become the viewer's pages,
                // starting at the clicked one's index.
                val images = (files?.value?.data ?: emptyList()).filter { !it.isDirectory && isImage(it) }.map { it.path }
                val intent = IntentHelper.createIntent(ViewerImageActivity::class)
                ViewerImageActivity.imageIntentBuilder.fillIntent(intent, images, images.indexOf(item.path))
                startActivity(intent)
            }
            mimeType.startsWith("text/") ->
                startActivity(IntentHelper.createIntent(EditorTextActivity::class).setData(Uri.fromFile(item.path.toFile())))
        }
    }

    private fun isImage(item: FileItem): Boolean = mimeType(item)?.startsWith("image/") == true

    /**
     * Lowercased first, so photo.JPG is looked up as jpg; only the extension is used, never the
     * file's content.
     */
    private fun mimeType(item: FileItem): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.path.toFile().extension.lowercase())

    /**
     * The other screens; when the intent asks for a folder, choosing the one shown.
     */
    private inner class ScreensMenu : MenuProvider {
        // Each screen's menu item id is its index here, 0 to 4, which onMenuItemSelected uses to
        // pick the activity.
        private val screens = listOf(
            R.string.file_list_storages to ListStorageActivity::class,
            R.string.file_list_bookmarks to DirectoryBookmarkListActivity::class,
            R.string.file_list_standard_directories to DirectoryStandardListActivity::class,
            R.string.file_list_ftp_server to ServerFtpActivity::class,
            R.string.file_list_settings to MySettingsActivity::class
        )

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // SELECT_FOLDER is 100, so this item cannot collide with the screen ids.
            if (args.intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE) {
                menu.add(Menu.NONE, SELECT_FOLDER, Menu.NONE, R.string.file_list_select_folder)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            screens.forEachIndexed { index, (title, _) -> menu.add(Menu.NONE, index, Menu.NONE, title) }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == SELECT_FOLDER) {
                // The folder shown is written into a fresh intent and becomes the picking
                // activity's result.
                requireActivity().setResult(Activity.RESULT_OK, IntentPathWriter.write(Intent(), currentPath))
                requireActivity().finish()
            } else {
                startActivity(IntentHelper.createIntent(screens[menuItem.itemId].second))
            }
            return true
        }
    }

    class Args(val intent: Intent) : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(intent, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                // The intent is required, as writeToParcel always writes one.
                @Suppress("DEPRECATION")
                override fun createFromParcel(source: Parcel): Args =
                    Args(source.readParcelable(Intent::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    private companion object {
        const val STATE_PATH = "path"
        const val SELECT_FOLDER = 100
    }
}

/**
 * A row per entry: its name, and whether it is a folder or a file.
 */
private class FileListAdapter(private val onOpen: (FileItem) -> Unit) :
    BaseRecyclerAdapter<FileItem, FileListAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)!!
        val kind: TextView = view.findViewById(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        holder.kind.setText(if (item.isDirectory) R.string.file_list_folder else R.string.file_list_file)
        // Set at each bind so a recycled row opens the item it shows now.
        holder.itemView.setOnClickListener { onOpen(item) }
    }
}
