package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

// The buttons of a failed file job's action dialog, and cancelling it.
enum class FlagAction {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    CANCELED
}
