package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ConflictType
import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs

class JobConflictFileDialogFragment : Fragment() {
    fun stopJob() {}

    class Args : ParcelableArgs {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {}

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel): Args = Args()

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun conflictMessage(sourceFile: FileItem, targetFile: FileItem, context: Context): String = ""

        fun conflictMessageForType(sourceFile: FileItem, targetFile: FileItem, type: ConflictType, context: Context): String = ""
    }
}
