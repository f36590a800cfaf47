package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the waiting coroutine with the chosen action and its flag.
internal class ActionFlagCallback(private val continuation: Continuation<ActionFlag>) :
    (FlagAction, Boolean) -> Unit {
    /**
     * Must run at most once, since resuming the same continuation again fails with an exception.
     */
    override fun invoke(action: FlagAction, isAll: Boolean) {
        ActionFlag(
            action, isAll
        ).also {

            continuation.resume(it)
        }
    }
}
