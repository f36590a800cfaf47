package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the waiting coroutine with the chosen action, its text and its flag.
internal class ActionStringFlagCallback(private val continuation: Continuation<ActionStringFlag>) :
    (Action, String?, Boolean) -> Unit {
    /**
     * Call at most once: a continuation can be resumed only once, so a second call fails.
     */
    override fun invoke(action: Action, name: String?, isAll: Boolean) {
        ActionStringFlag(
            action, name, isAll
        ).also {

            continuation.resume(it)
        }
    }
}
