/*
 * Shows a dialog asking how a failing file job should go on and reports the choice through the
 * listener carried in Args. Each way to an answer, the three buttons and cancelJob, goes through
 * answer, whose answered flag lets only the first one reach the listener. Dismissing the dialog
 * finishes its host activity as well. Args travel through a Parcel, with the listener wrapped in a
 * ListenerBinder so that it is read back as the same object.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ActionFlag
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.FlagAction
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import unnamed.FileJobActionDialogBinding

/**
 * Asks what a failed file job should do; the listener gets the chosen action, and whether it
 * applies to all files, once.
 */
class JobActionFileDialogFragment : AppCompatDialogFragment() {
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }
    private lateinit var binding: FileJobActionDialogBinding
    /**
     * Set by the first answer; any later call to answer is ignored.
     */
    private var answered = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FileJobActionDialogBinding.inflate(layoutInflater)
        binding.allCheck.visibility = if (args.showAll) View.VISIBLE else View.GONE
        // The spacer follows the check box, so no gap is left when the check box is hidden.
        binding.allSpace.visibility = binding.allCheck.visibility
        binding.remountButton.visibility = if (args.showRemount) View.VISIBLE else View.GONE
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.title)
            .setMessage(args.message)
            .setView(binding.rootView)
        // A null text leaves that button out; each button that is present maps to its own
        // FlagAction.
        args.positiveButtonText?.let { builder.setPositiveButton(it) { _, _ -> answer(FlagAction.POSITIVE) } }
        args.negativeButtonText?.let { builder.setNegativeButton(it) { _, _ -> answer(FlagAction.NEGATIVE) } }
        args.neutralButtonText?.let { builder.setNeutralButton(it) { _, _ -> answer(FlagAction.NEUTRAL) } }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing also ends the host activity; a dismiss by itself does not call the listener.
        activity?.finish()
    }

    /**
     * Answers cancel when no choice was made.
     */
    fun cancelJob() {
        answer(FlagAction.CANCELED)
    }

    private fun answer(action: FlagAction) {
        if (answered) {
            return
        }
        answered = true
        // cancelJob may run before onCreateDialog has built the binding, and then all is false.
        val all = this::binding.isInitialized && binding.allCheck.isChecked
        args.listener(action, all)
    }

    class Args(
        val title: String,
        val message: String,
        val positiveButtonText: String?,
        val negativeButtonText: String?,
        val neutralButtonText: String?,
        val showAll: Boolean,
        val showRemount: Boolean,
        val listener: (FlagAction, Boolean) -> Unit
    ) : ParcelableArgs {
        override fun describeContents(): Int = 0

        /**
         * The writes must stay in the order createFromParcel reads them; each boolean goes as 1 or
         * 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(message)
            dest.writeString(positiveButtonText)
            dest.writeString(negativeButtonText)
            dest.writeString(neutralButtonText)
            dest.writeInt(if (showAll) 1 else 0)
            dest.writeInt(if (showRemount) 1 else 0)
            // A lambda cannot be written as data, so it goes as a Binder object, which
            // readStrongBinder returns as itself within the same process.
            dest.writeStrongBinder(ListenerBinder(listener))
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                // A Binder read back from another process would not be a ListenerBinder, and the
                // cast would throw.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): Args = Args(
                    source.readString()!!, source.readString()!!, source.readString(), source.readString(),
                    source.readString(), source.readInt() != 0, source.readInt() != 0,
                    (source.readStrongBinder() as ListenerBinder).listener as (FlagAction, Boolean) -> Unit
                )

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }
}

/**
 * Carries a listener through a Parcel within this process: a local Binder reads back as itself.
 */
internal class ListenerBinder(val listener: Any) : Binder()
