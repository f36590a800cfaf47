/*
 * Robolectric tests for ListFileFragment browsing a temporary folder. One test opens a text file
 * into EditorTextActivity and, from a tree intent, returns the shown folder as the result. The
 * other lists a folder with folders first, descends into a subfolder and comes back up through the
 * back handler. rows waits for the expected entry count, then renders the visible rows as
 * name-and-kind strings.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.EditorTextActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ListFileActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.IntentPathWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.nio.file.Path;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListFileFragmentTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** The rows shown once count entries are loaded, as "name: kind". */
    private static List<String> rows(RecyclerView list, int count) throws InterruptedException {
        // The folder is read on the view model's own thread
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != count; i++) {
            // Polls up to 500 times at 10 ms. On timeout it carries on, and the comparison with
            // the expected rows fails instead.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring and laying out creates the row views; without it getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is text1 and text2 joined by a colon, for example sub: Folder.
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + ": "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    private static ListFileFragment show(Intent intent) {
        ListFileFragment fragment = new ListFileFragment();
        ArgsBundler.putArgs(fragment, new ListFileFragment.Args(intent),
                JvmClassMappingKt.getKotlinClass(ListFileFragment.Args.class));
        return FragmentHost.show(fragment);
    }

    @Test
    public void aTextFileOpensInTheEditorAndAFolderRequestGetsTheShownFolder() throws Exception {
        File text = temp.newFile("notes.txt");
        // A tree intent over a root holding one file; waiting for one row ensures the listing has
        // loaded before the click.
        ListFileFragment fragment = show(ListFileActivity.IntentFactory.createTreeIntent(Path.of(temp.getRoot())));
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        rows(list, 1);
        // Clicking a text file starts EditorTextActivity with that file's URI as data.
        list.getChildAt(0).performClick();
        Activity activity = fragment.requireActivity();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorTextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(text), started.getData());

        // Clicking the menu item with id 100 is expected to finish the activity and put the root
        // folder in the result intent, read back through IntentPathWriter.
        shadowOf(activity).clickMenuItem(100);
        assertTrue(activity.isFinishing());
        assertEquals(Path.of(temp.getRoot()), IntentPathWriter.read(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void listsTheFolderOpensASubfolderAndGoesBackUp() throws Exception {
        File root = temp.getRoot();
        assertTrue(new File(root, "a.txt").createNewFile());
        assertTrue(new File(root, "b.txt").createNewFile());
        File sub = new File(root, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "inner.txt").createNewFile());

        ListFileFragment fragment = show(ListFileActivity.IntentFactory.createViewIntent(Path.of(root)));
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // Folders come first, then files by name, so sub leads a.txt and b.txt.
        List<String> rootRows = Arrays.asList("sub: Folder", "a.txt: File", "b.txt: File");
        assertEquals(rootRows, rows(list, 3));

        // Opening sub replaces the list with its single entry.
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList("inner.txt: File"), rows(list, 1));

        // Back from the subfolder is consumed and shows the root again. Back at the starting
        // folder is not consumed, so it is left to the activity.
        assertTrue(fragment.handleBackPressed());
        assertEquals(rootRows, rows(list, 3));
        assertFalse(fragment.handleBackPressed());
    }
}
