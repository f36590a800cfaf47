/*
 * Lists the storages StorageStore returns, one JSON object each, and opens the add dialog activity
 * from the floating button. onViewCreated wires the toolbar, adapter and button once; the rows and
 * the empty view are set in onResume, not at creation.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.StorageAddDialogActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.StorageStore
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentHelper
import org.json.JSONObject
import unnamed.BaseRecyclerAdapter
import unnamed.FragmentStorageListBinding
import unnamed.ItemStorageBinding

/**
 * The storages the user added, whatever their kind: each row shows its name and description.
 */
class ListStorageFragment : Fragment() {
    private lateinit var binding: FragmentStorageListBinding
    /**
     * Held by the fragment, not the view, so the same adapter is attached again when the view is
     * recreated.
     */
    private val adapter = StorageAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStorageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(R.string.storage_list_title)
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener {
            startActivity(IntentHelper.createIntent(StorageAddDialogActivity::class))
        }
    }

    // Storages are added by other screens, so the list is read again whenever this one returns.
    override fun onResume() {
        super.onResume()
        val storages = StorageStore.getStorages()
        adapter.replace(storages)
        // With no storages the empty view shows; otherwise it is hidden.
        binding.emptyView.visibility = if (storages.isEmpty()) View.VISIBLE else View.GONE
    }

    private class StorageAdapter : BaseRecyclerAdapter<JSONObject, StorageAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemStorageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Hidden in every row, as this adapter attaches no drag handling.
            binding.dragHandleView.visibility = View.GONE
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val storage = getItem(position)
            // optString yields an empty string for a missing key, so a storage without a name or
            // description shows blank text instead of throwing.
            holder.binding.nameText.text = storage.optString("name")
            holder.binding.descriptionText.text = storage.optString("description")
        }

        /**
         * The binding's root layout is the item view that gets recycled.
         */
        class ViewHolder(val binding: ItemStorageBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    }
}
