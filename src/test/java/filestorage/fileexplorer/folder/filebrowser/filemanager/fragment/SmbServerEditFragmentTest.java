/*
 * Opens the SMB server edit form empty, using Args built from null, and checks what saving does. A
 * host and username saved this way become one storage record in the store, with a default port and
 * a derived description. An empty host is refused with an error on the host field, and nothing is
 * stored.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.StorageStore;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ClassRefs;

@RunWith(RobolectricTestRunner.class)
public class SmbServerEditFragmentTest {
    private static View showNew() {
        SmbServerEditFragment fragment = new SmbServerEditFragment();
        // The Args are attached before the fragment is shown, so they exist when it is created;
        // ArgsBundler is also given the Kotlin class of Args.
        ArgsBundler.putArgs(fragment, new SmbServerEditFragment.Args(null),
                ClassRefs.kotlinClass(SmbServerEditFragment.Args.class));
        return FragmentHost.show(fragment).requireView();
    }

    @Test
    public void savesNewServerAsStorage() throws Exception {
        View view = showNew();
        ((EditText) view.findViewById(R.id.hostEdit)).setText("nas");
        ((EditText) view.findViewById(R.id.usernameEdit)).setText("bob");
        view.findViewById(R.id.saveButton).performClick();
        List<JSONObject> storages = StorageStore.getStorages();
        assertEquals(1, storages.size());
        JSONObject storage = storages.get(0);
        assertEquals("smb", storage.getString("type"));
        assertEquals("nas", storage.getString("host"));
        assertEquals("bob", storage.getString("username"));
        // The port is never typed, so 445 must come from the form's default.
        assertEquals(445, storage.getInt("port"));
        assertEquals("smb://bob@nas/", storage.getString("description"));
    }

    @Test
    public void refusesEmptyHost() {
        View view = showNew();
        // Save is clicked with no field filled in.
        view.findViewById(R.id.saveButton).performClick();
        assertNotNull(((TextInputLayout) view.findViewById(R.id.hostLayout)).getError());
        assertTrue(StorageStore.getStorages().isEmpty());
    }
}
