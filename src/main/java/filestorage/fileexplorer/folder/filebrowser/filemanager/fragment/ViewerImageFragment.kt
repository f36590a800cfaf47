package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs

class ViewerImageFragment : Fragment() {
    class Args(val intent: Intent, val position: Int) : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(intent, flags)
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
