/*
 * Shows a dialog comparing the source and target of a name clash and reports the choice through
 * the listener in Args. The source name is prefilled in an editable field behind a toggle; the
 * positive button turns an edited name into a rename and an unchanged or empty one into merge or
 * replace. Every answer, stopJob included, goes through answer, which lets only the first reach
 * the listener, and dismissing the dialog finishes its activity. The companion builds the conflict
 * message either from a given ConflictType or by deriving the type from the two files.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.format.Formatter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import filestorage.fileexplorer.folder.filebrowser.filemanager.R
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.Action
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ConflictType
import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ParcelableArgs
import unnamed.JobConflictDialogBinding

/**
 * Asks what to do when a file job's target name is taken: replace or merge, rename to a new
 * name, skip, or cancel; the listener gets the answer once.
 */
class JobConflictFileDialogFragment : AppCompatDialogFragment() {
    private val args by lazy { ArgsBundler.getArgs(this, Args::class) }
    private lateinit var binding: JobConflictDialogBinding
    private var answered = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        binding = JobConflictDialogBinding.inflate(layoutInflater)
        binding.targetNameText.text = args.targetFile.name
        // A folder shows a folder label; a file shows its size formatted by Formatter.
        binding.targetDescriptionText.text = describe(args.targetFile, context)
        binding.sourceNameText.text = args.sourceFile.name
        binding.sourceDescriptionText.text = describe(args.sourceFile, context)
        // Starts as the source's own name, which the positive button treats as no rename.
        binding.nameEdit.setText(args.sourceFile.name)
        binding.showNameLayout.setOnClickListener {
            // Each click flips the name field between shown and hidden.
            val shown = binding.nameLayout.visibility == View.VISIBLE
            binding.nameLayout.visibility = if (shown) View.GONE else View.VISIBLE
            // The arrow turns 180 degrees while the field is open and back to 0 when it is closed.
            binding.showNameArrowImage.rotation = if (shown) 0f else 180f
        }
        binding.resetNameButton.setOnClickListener { binding.nameEdit.setText(args.sourceFile.name) }
        // Folder onto folder is offered as a merge; every other case is offered as a replace.
        val replace = if (args.type == ConflictType.FOLDER_OVER_FOLDER) R.string.file_job_merge else R.string.file_job_replace
        return AlertDialog.Builder(context)
            .setTitle(conflictMessageForType(args.sourceFile, args.targetFile, args.type, context))
            .setView(binding.rootLayout)
            .setPositiveButton(replace) { _, _ ->
                val name = binding.nameEdit.text.toString()
                // Source a.txt edited to a (1).txt answers RENAME with the new name; a name left
                // as a.txt or cleared answers MERGE_OR_REPLACE with no name.
                if (name.isNotEmpty() && name != args.sourceFile.name) {
                    answer(Action.RENAME, name)
                } else {
                    answer(Action.MERGE_OR_REPLACE, null)
                }
            }
            .setNegativeButton(R.string.file_job_skip) { _, _ -> answer(Action.SKIP, null) }
            .setNeutralButton(android.R.string.cancel) { _, _ -> answer(Action.CANCELED, null) }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    /**
     * Answers cancel when no choice was made.
     */
    fun stopJob() {
        answer(Action.CANCELED, null)
    }

    private fun answer(action: Action, name: String?) {
        if (answered) {
            return
        }
        answered = true
        // The third value is the all check box's state, false when the binding was never built, as
        // when stopJob comes before onCreateDialog.
        args.listener(action, name, this::binding.isInitialized && binding.allCheck.isChecked)
    }

    class Args(
        val sourceFile: FileItem,
        val targetFile: FileItem,
        val type: ConflictType,
        val listener: (Action, String?, Boolean) -> Unit
    ) : ParcelableArgs {
        override fun describeContents(): Int = 0

        /**
         * Written in the order createFromParcel reads them; the enum goes by its name and the
         * listener as a ListenerBinder.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(sourceFile, flags)
            dest.writeParcelable(targetFile, flags)
            dest.writeString(type.name)
            dest.writeStrongBinder(ListenerBinder(listener))
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): Args = Args(
                    source.readParcelable(FileItem::class.java.classLoader)!!,
                    source.readParcelable(FileItem::class.java.classLoader)!!,
                    ConflictType.valueOf(source.readString()!!),
                    (source.readStrongBinder() as ListenerBinder).listener as (Action, String?, Boolean) -> Unit
                )

                override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun conflictMessage(sourceFile: FileItem, targetFile: FileItem, context: Context): String {
            // Both folders give FOLDER_OVER_FOLDER, both files give FILE_OVER_FILE, and one of
            // each, e.g. a file onto a folder, gives MIXED.
            val type = when {
                sourceFile.isDirectory && targetFile.isDirectory -> ConflictType.FOLDER_OVER_FOLDER
                !sourceFile.isDirectory && !targetFile.isDirectory -> ConflictType.FILE_OVER_FILE
                else -> ConflictType.MIXED
            }
            return conflictMessageForType(sourceFile, targetFile, type, context)
        }

        /**
         * The type chooses the string resource, and only the target's name fills it.
         */
        fun conflictMessageForType(sourceFile: FileItem, targetFile: FileItem, type: ConflictType, context: Context): String =
            context.getString(
                when (type) {
                    ConflictType.FILE_OVER_FILE -> R.string.file_job_conflict_file
                    ConflictType.FOLDER_OVER_FOLDER -> R.string.file_job_conflict_folder
                    ConflictType.MIXED -> R.string.file_job_conflict_mixed
                }, targetFile.name
            )

        private fun describe(file: FileItem, context: Context): String =
            if (file.isDirectory) context.getString(R.string.file_job_folder) else Formatter.formatFileSize(context, file.size)
    }
}
