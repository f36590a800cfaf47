package filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile

// What meets in a name conflict: two files, two folders, or a file and a folder.
enum class ConflictType {
    FILE_OVER_FILE,
    FOLDER_OVER_FOLDER,
    MIXED
}
