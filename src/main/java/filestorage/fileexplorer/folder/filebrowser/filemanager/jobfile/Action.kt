package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

// The answers to a name conflict.
enum class Action {
    MERGE_OR_REPLACE,
    RENAME,
    SKIP,
    CANCELED
}
