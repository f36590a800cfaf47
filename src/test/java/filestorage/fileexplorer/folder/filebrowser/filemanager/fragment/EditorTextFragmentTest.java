/*
 * Robolectric tests for EditorTextFragment. Each test opens a file from a temporary folder through
 * an ACTION_EDIT intent, waits for loading to end, then checks the shown text, saving, the error
 * view or back handling. The fragment finishes its work asynchronously, so show and waitFor poll
 * while idling the main looper.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;
import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
public class EditorTextFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static EditorTextFragment show(File file) {
        EditorTextFragment fragment = new EditorTextFragment();
        // The Args wrap an edit intent whose data is the file URI; putArgs needs the Kotlin class
        // of Args to store them.
        ArgsBundler.putArgs(fragment, new EditorTextFragment.Args(
                new Intent(Intent.ACTION_EDIT, Uri.fromFile(file))),
                JvmClassMappingKt.getKotlinClass(EditorTextFragment.Args.class));
        FragmentHost.show(fragment);
        View progress = fragment.requireView().findViewById(R.id.progress);
        // Loading is over once the progress view is no longer VISIBLE, whether the file was read
        // or reading failed.
        waitFor(() -> progress.getVisibility() != View.VISIBLE);
        return fragment;
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // posted results reach the views. On timeout it returns without failing, and the
        // assertions that follow catch it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private File textFile() throws Exception {
        File file = folder.newFile("notes.txt");
        // Two lines with no trailing newline, so the editor text must match this string exactly.
        Files.write(file.toPath(), "first line\nsecond line".getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static EditText textEdit(EditorTextFragment fragment) {
        return fragment.requireView().findViewById(R.id.textEdit);
    }

    @Test
    public void showsTheFileText() throws Exception {
        EditorTextFragment fragment = show(textFile());
        assertEquals("first line\nsecond line", textEdit(fragment).getText().toString());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void saveWritesTheEditedText() throws Exception {
        File file = textFile();
        EditorTextFragment fragment = show(file);
        textEdit(fragment).setText("edited");
        Toolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the toolbar menu handled action_save.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_save, 0));
        // The Saved toast marks the write as finished, so the file is read back only after it
        // appears.
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("edited", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // After a save there are no unsaved changes, so back is not consumed.
        assertFalse(fragment.handleBackPress());
    }

    @Test
    public void unreadableUriShowsTheError() {
        // The file is never created, so reading its URI fails and the error text replaces the
        // scroll view.
        EditorTextFragment fragment = show(new File(folder.getRoot(), "missing.txt"));
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.errorText).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void backIsConsumedOnlyWithUnsavedChanges() throws Exception {
        EditorTextFragment fragment = show(textFile());
        // A freshly loaded file has no changes, so back is not consumed.
        assertFalse(fragment.handleBackPress());
        // Appending a single character counts as an unsaved change: back is consumed and a dialog
        // is shown instead of leaving.
        textEdit(fragment).append("!");
        assertTrue(fragment.handleBackPress());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
