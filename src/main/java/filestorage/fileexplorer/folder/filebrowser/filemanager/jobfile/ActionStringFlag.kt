package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

// The answer to a name conflict, the new name when renaming, and whether it applies to all files.
data class ActionStringFlag(val action: Action, val name: String?, val isAll: Boolean)
