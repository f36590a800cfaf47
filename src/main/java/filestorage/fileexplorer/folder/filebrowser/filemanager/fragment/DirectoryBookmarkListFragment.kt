/*
 * Shows the bookmark list stored under PrefKeys.BOOKMARK_DIRECTORIES and keeps the screen in step
 * with that store. Every change loads the whole list, alters it, writes it back with saveBookmarks
 * and redraws from that same list. Adding starts at the fab, which launches the tree picker of
 * ListFileActivity; its result becomes a name and path entry appended to the end. Editing and
 * removal go through a dialog keyed by the row's adapter position, which indexes a freshly loaded
 * list, so the shown order must match the stored order. The list is read again on every resume.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ListFileActivity
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.StorageStore
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter
import java8.nio.file.Path
import org.json.JSONObject
import unnamed.BaseRecyclerAdapter
import unnamed.BookmarkDirectoryListBinding
import unnamed.EditBookmarkDirectoryBinding
import unnamed.ItemStorageBinding
import unnamed.PrefKeys

/**
 * The bookmarked folders, kept as one JSON array of {"name", "path"} objects in preferences. A
 * tap opens a folder, a long tap edits its bookmark, the fab picks a folder to add.
 */
class DirectoryBookmarkListFragment : Fragment() {
    private lateinit var binding: BookmarkDirectoryListBinding
    private val adapter = BookmarkAdapter()

    private val pickDirectory = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The path is read from any returned data, but the next line only uses it when the result
        // is also OK.
        val path = it.data?.let { data -> IntentPathWriter.read(data) }
        if (it.resultCode == Activity.RESULT_OK && path != null) {
            val bookmarks = loadBookmarks()
            // The name is the folder's last path element, e.g. /storage/emulated/0/Download gives
            // Download; nothing checks for a folder already bookmarked, so picking it again
            // appends a second entry.
            bookmarks.add(JSONObject().put("name", path.toFile().name).put("path", path.toString()))
            saveBookmarks(bookmarks)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookmarkDirectoryListBinding.inflate(inflater, container!!, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(R.string.bookmark_directory_list_title)
        binding.recyclerView.adapter = adapter
        binding.fab.setOnClickListener {
            pickDirectory.launch(ListFileActivity.createTreeIntent(null))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading the store here shows the stored list afresh each time the screen comes back.
        showBookmarks(loadBookmarks())
    }

    private fun showBookmarks(bookmarks: List<JSONObject>) {
        adapter.replace(bookmarks)
        binding.emptyView.visibility = if (bookmarks.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun loadBookmarks(): MutableList<JSONObject> = StorageStore.readList(PrefKeys.BOOKMARK_DIRECTORIES)

    private fun saveBookmarks(bookmarks: List<JSONObject>) {
        StorageStore.writeList(PrefKeys.BOOKMARK_DIRECTORIES, bookmarks)
        // Redrawn from the list just written, so the screen matches the store without another
        // read.
        showBookmarks(bookmarks)
    }

    private fun editBookmark(position: Int) {
        // The position is applied to a fresh load, which matches the rows on screen as long as the
        // store has not changed since they were drawn.
        val bookmarks = loadBookmarks()
        val bookmark = bookmarks[position]
        val editBinding = EditBookmarkDirectoryBinding.inflate(layoutInflater)
        editBinding.nameEdit.setText(bookmark.getString("name"))
        editBinding.pathEdit.setText(bookmark.getString("path"))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bookmark_directory_edit_title)
            .setView(editBinding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                bookmark.put("name", editBinding.nameEdit.text.toString())
                // bookmark is the same object held in bookmarks, so the put just above changes the
                // list that is saved here.
                saveBookmarks(bookmarks)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setNeutralButton(R.string.bookmark_directory_remove) { _, _ ->
                bookmarks.removeAt(position)
                // Removal is by index, so it drops the entry shown in the dialog; e.g. removing
                // position 2 of a five-entry list leaves four, and the later ones move up by one.
                saveBookmarks(bookmarks)
            }
            .show()
    }

    private inner class BookmarkAdapter : BaseRecyclerAdapter<JSONObject, BookmarkAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemStorageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // This list offers no reordering, so the item layout's drag handle is hidden.
            binding.dragHandleView.visibility = View.GONE
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bookmark = getItem(position)
            holder.binding.nameText.text = bookmark.getString("name")
            holder.binding.descriptionText.text = bookmark.getString("path")
            holder.itemView.setOnClickListener {
                // The stored path string is turned back into a Path only when the row is tapped.
                val path = Path.of(bookmark.getString("path"))
                requireContext().startActivity(ListFileActivity.createViewIntent(path))
            }
            holder.itemView.setOnLongClickListener {
                // The holder's position is read when the long tap happens, not captured at
                // binding, so it still points at this row after the adapter has shifted items.
                editBookmark(holder.bindingAdapterPosition)
                true
            }
        }

        inner class ViewHolder(val binding: ItemStorageBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    }
}
