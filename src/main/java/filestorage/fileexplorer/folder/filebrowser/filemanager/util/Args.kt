package filestorage.fileexplorer.folder.filebrowser.filemanager.util

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Puts [args] into this fragment's arguments, as [ArgsBundler.putArgs] does.
 */
fun <F : Fragment> F.arg(args: Parcelable, argsClass: KClass<*>): F = ArgsBundler.putArgs(this, args, argsClass)
