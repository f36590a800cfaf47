/*
 * Shows a fixed list of the standard public directory types, each with its path under shared
 * storage and a check box. A tap opens that directory in ListFileActivity. The check box reads and
 * writes one boolean in PreferenceStore, under a key made of PrefKeys.STANDARD_DIRECTORY_PREFIX
 * followed by the type name. The list is handed to the adapter once, when the view is created, and
 * there is no adding or removing.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ListFileActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore
import java8.nio.file.Path
import unnamed.BaseRecyclerAdapter
import unnamed.FragmentStorageListBinding
import unnamed.PrefKeys

/**
 * The standard public directories. A tap opens one; its check box keeps whether the user chose
 * it, one boolean preference per directory.
 */
class DirectoryStandardListFragment : Fragment() {
    private lateinit var binding: FragmentStorageListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStorageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(R.string.standard_directory_list_title)
        // The list is fixed and never empty, so the add button and the empty view are hidden.
        binding.fab.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        val adapter = DirectoryAdapter()
        binding.recyclerView.adapter = adapter
        adapter.replace(DIRECTORIES)
    }

    private fun openDirectory(type: String) {
        // The type string selects the public directory, e.g. Environment.DIRECTORY_DOWNLOADS gives
        // the Download folder of shared storage.
        val path = Path.of(Environment.getExternalStoragePublicDirectory(type))
        requireContext().startActivity(ListFileActivity.createViewIntent(path))
    }

    private inner class DirectoryAdapter : BaseRecyclerAdapter<String, DirectoryAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_standard_directory, parent, false)
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val type = getItem(position)
            // One key per type, e.g. the prefix followed by Download; the same key is used for
            // reading and for writing.
            val key = PrefKeys.STANDARD_DIRECTORY_PREFIX + type
            holder.nameText.text = type
            // The row's second line shows the absolute path of the type's public directory.
            holder.descriptionText.text = Environment.getExternalStoragePublicDirectory(type).path
            // The old listener is removed before the state is set; otherwise setting isChecked on
            // a recycled holder would write the new row's state under the previous row's key.
            holder.checkBox.setOnCheckedChangeListener(null)
            // A type that was never toggled counts as chosen.
            holder.checkBox.isChecked = PreferenceStore.getBoolean(key, true)
            holder.checkBox.setOnCheckedChangeListener { _, checked ->
                PreferenceStore.putBoolean(key, checked)
            }
            holder.itemView.setOnClickListener { openDirectory(type) }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val nameText: TextView = ViewCompat.requireViewById(view, R.id.nameText)
            val descriptionText: TextView = ViewCompat.requireViewById(view, R.id.descriptionText)
            val checkBox: CheckBox = ViewCompat.requireViewById(view, R.id.checkBox)
        }
    }

    /**
     * Ten types, shown in this order.
     */
    companion object {
        // Each name is also the directory's name under the shared storage root.
        private val DIRECTORIES = listOf(
            Environment.DIRECTORY_DCIM,
            Environment.DIRECTORY_DOCUMENTS,
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS,
            Environment.DIRECTORY_PODCASTS,
            Environment.DIRECTORY_RINGTONES
        )
    }
}
