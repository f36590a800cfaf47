/*
 * Covers adding and listing storages and directory shortcuts. pickTree adds the document-tree
 * fragment and checks that it asked for ACTION_OPEN_DOCUMENT_TREE. It then answers with the given
 * Uri and expects the activity to finish. The list fragments then show what the StorageStore or
 * the preference store holds. list idles the main looper before it returns the RecyclerView, so
 * pending rows are bound, and rowName reads the name text of a row by its child index.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.LanSmbAddServerActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ListFileActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.mystorage.StorageStore;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import java8.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class StoragesTest {
    /**
     * This is the authority of the external storage documents provider, used only to build tree
     * and document Uris.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    private static Activity pickTree(Uri result) {
        Activity activity = FragmentHost.add(new DocumentAddTreeFragment()).requireActivity();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
        // Delivers the pending request's result as if the user had picked this Uri.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(result));
        // The activity must finish whether the Uri is accepted or refused.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static RecyclerView list(View view) {
        // Idling first lets queued adapter updates bind their rows before children are counted or
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return view.findViewById(R.id.recyclerView);
    }

    private static String rowName(RecyclerView list, int index) {
        // The index counts laid-out child views, which matches adapter positions here because the
        // list is shown from its top.
        return ((TextView) list.getChildAt(index).findViewById(R.id.nameText)).getText().toString();
    }

    @Test
    public void documentTreeBecomesListedStorage() {
        // The listed name "Music" is expected to come from the document id "primary:Music".
        pickTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Music"));
        RecyclerView list = list(FragmentHost.show(new ListStorageFragment()).requireView());
        assertEquals(1, list.getChildCount());
        assertEquals("Music", rowName(list, 0));
    }

    @Test
    public void nonTreeUriIsRefused() {
        // A single-document Uri, not a tree Uri, must be refused with a toast, and no storage is
        // saved.
        pickTree(DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Music"));
        assertEquals(0, StorageStore.getStorages().size());
        assertEquals("That is not a folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addDialogStartsChosenKindAndFinishes() {
        Activity activity = FragmentHost.add(new StorageAddDialogFragment()).requireActivity();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two kinds of storage are offered, and position 1 must start the LAN SMB server activity.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(1);
        // Idling runs the work the click posted before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LanSmbAddServerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarksAreRenamedAndRemoved() {
        // Bookmarks are stored as a JSON array of name and path objects, here "a" and "b".
        PreferenceStore.putString(PrefKeys.BOOKMARK_DIRECTORIES,
                "[{\"name\":\"a\",\"path\":\"/sdcard/a\"},{\"name\":\"b\",\"path\":\"/sdcard/b\"}]");
        View view = FragmentHost.show(new DirectoryBookmarkListFragment()).requireView();
        RecyclerView list = list(view);
        assertEquals(2, list.getChildCount());

        // A long press on row 1 opens the edit dialog for bookmark "b".
        list.getChildAt(1).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.nameEdit)).setText("renamed");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        list = list(view);
        assertEquals("renamed", rowName(list, 1));

        // Row 0 is removed twice, because after the first removal the renamed bookmark moves up to
        // row 0; the neutral button is the remove action.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(0).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            list = list(view);
        }
        assertEquals(0, list.getChildCount());
        // Once no bookmark is left, the empty view is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void standardDirectoryOpensInFileList() {
        DirectoryStandardListFragment fragment = FragmentHost.show(new DirectoryStandardListFragment());
        RecyclerView list = list(fragment.requireView());
        // Row 2 of the standard directories is expected to be Downloads.
        View download = list.getChildAt(2);
        assertEquals(Environment.DIRECTORY_DOWNLOADS, rowName(list, 2));
        download.performClick();
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ListFileActivity.class.getName(), intent.getComponent().getClassName());
        // The path that IntentPathWriter reads from the started intent must equal the public
        // Downloads folder.
        assertEquals(Path.of(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)),
                IntentPathWriter.read(intent));
    }
}
