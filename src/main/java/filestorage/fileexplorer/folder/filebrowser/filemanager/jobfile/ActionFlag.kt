package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

// The action chosen in the action dialog and whether it applies to all files.
data class ActionFlag(val action: FlagAction, val isAll: Boolean)
