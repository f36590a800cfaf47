package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment

import androidx.fragment.app.Fragment

class ListStorageFragment : Fragment()
