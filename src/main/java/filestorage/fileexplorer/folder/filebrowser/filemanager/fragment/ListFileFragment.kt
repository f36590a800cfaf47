package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.Resource
import java8.nio.file.Path
import unnamed.BaseRecyclerAdapter
import unnamed.FileItem2
import unnamed.FileListBinding
import unnamed.PathViewModel
import unnamed.Supplier

/**
 * Lists the folder the intent names (the primary storage when it names none) and the folders
 * opened from it; back goes up until that first folder.
 */
class ListFileFragment : Fragment() {
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }

    private lateinit var rootPath: Path
    private lateinit var currentPath: Path

    private lateinit var binding: FileListBinding
    private val adapter = FileListAdapter { item -> if (item.isDirectory) open(item.path) }
    private var files: LiveData<Resource<FileItem2>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootPath = IntentPathWriter.read(args.intent) ?: Path.of(Environment.getExternalStorageDirectory())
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
        val parent = currentPath.parent
        if (currentPath == rootPath || parent == null) {
            return false
        }
        open(parent)
        return true
    }

    private fun open(path: Path) {
        currentPath = path
        files?.removeObservers(viewLifecycleOwner)
        // One view model per folder, kept in this fragment's store
        val store = ViewModelStoreOwnerSupplier(Supplier { this }).get()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PathViewModel(path) as T
        }).get(path.toString(), PathViewModel::class.java)
        files = viewModel.files.also {
            it.observe(viewLifecycleOwner) { resource -> adapter.replace(resource.data ?: emptyList()) }
        }
        viewModel.refresh()
    }

    class Args(val intent: Intent) : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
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

    private companion object {
        const val STATE_PATH = "path"
    }
}

/**
 * A row per entry: its name, and whether it is a folder or a file.
 */
private class FileListAdapter(private val onOpen: (FileItem2) -> Unit) :
    BaseRecyclerAdapter<FileItem2, FileListAdapter.ViewHolder>() {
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
        holder.itemView.setOnClickListener { onOpen(item) }
    }
}
