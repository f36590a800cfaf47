/*
 * Shows image files in a ViewPager2, one page per path, and keeps the toolbar title set to the
 * current file's name. The paths come from the intent in onViewCreated, and the start page comes
 * from Args only on first creation. The title is updated from the page-change callback and again
 * after the view state is restored, which covers a restored page. Each page decodes its file when
 * bound.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import java8.nio.file.Path
import unnamed.ImageViewerBinding

/**
 * Pages through the images whose paths the intent carries, starting at the given position.
 */
class ViewerImageFragment : Fragment() {
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }

    private lateinit var binding: ImageViewerBinding

    private lateinit var paths: List<Path>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the adapter and the title use them; updateTitle needs at least one path, as
        // it indexes paths with the current item.
        paths = IntentPathWriter.readPaths(args.intent)
        binding.viewPager.adapter = PageAdapter(paths)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTitle()
            }
        })
        // After recreation the pager restores its own page.
        if (savedInstanceState == null) {
            // Jumps without smooth scrolling, so the pages between 0 and the start position are
            // not scrolled through.
            binding.viewPager.setCurrentItem(args.position, false)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated and after the pager has restored its page, so the title matches
        // the page actually shown, e.g. page 3 after a rotation.
        updateTitle()
    }

    private fun updateTitle() {
        binding.toolbar.title = paths[binding.viewPager.currentItem].fileName.toString()
    }

    private class PageAdapter(private val paths: List<Path>) :
        RecyclerView.Adapter<PageAdapter.ViewHolder>() {
        override fun getItemCount(): Int = paths.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image_viewer_page, parent, false)
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Decodes synchronously on bind. A missing or unreadable file throws and becomes null,
            // and decodeStream also returns null for data it cannot decode.
            val bitmap = runCatching {
                paths[position].toFile().inputStream().use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
            // Setting null clears a recycled page's earlier image, and the error text shows
            // instead.
            holder.image.setImageBitmap(bitmap)
            holder.errorText.visibility = if (bitmap == null) View.VISIBLE else View.GONE
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.image)!!
            val errorText: TextView = view.findViewById(R.id.errorText)!!
        }
    }

    class Args(val intent: Intent, val position: Int) : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(intent, flags)
            // Written as intent, then position, the order createFromParcel reads them in.
            dest.writeInt(position)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                @Suppress("DEPRECATION")
                override fun createFromParcel(source: Parcel): Args =
                    Args(source.readParcelable(Intent::class.java.classLoader)!!, source.readInt())

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }
}
