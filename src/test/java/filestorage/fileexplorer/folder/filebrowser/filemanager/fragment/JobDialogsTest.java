/*
 * Robolectric tests for the dialogs shown while a file job runs. The first test checks that
 * JobActionFileDialogFragment reports the pressed button and the all-checkbox to its listener
 * exactly once, even when the job is cancelled afterwards, and that it finishes its activity. The
 * second checks that JobConflictFileDialogFragment passes a typed rename through, and that the
 * conflict message differs between a file pair and a folder pair. Both tests record listener calls
 * in a list, so a duplicate report would show up as an extra element.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ConflictFileJobDialogActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.Action;
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ActionFlag;
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ActionStringFlag;
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.ConflictType;
import filestorage.fileexplorer.folder.filebrowser.filemanager.jobfile.FlagAction;
import filestorage.fileexplorer.folder.filebrowser.filemanager.myfile.FileItem;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;

import java.util.ArrayList;
import java.util.List;

import java8.nio.file.Path;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobDialogsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void actionWithAllCheckedReachesTheListenerOnce() {
        List<ActionFlag> answers = new ArrayList<>();
        JobActionFileDialogFragment fragment = new JobActionFileDialogFragment();
        // The listener appends each answer to answers and returns Unit.INSTANCE, as a Kotlin
        // function called from Java must.
        ArgsBundler.putArgs(fragment, new JobActionFileDialogFragment.Args("Copy failed", "Disk full", "Retry", "Skip",
                null, true, false, (action, all) -> {
                    answers.add(new ActionFlag(action, all));
                    return Unit.INSTANCE;
                }), JvmClassMappingKt.getKotlinClass(JobActionFileDialogFragment.Args.class));
        // The dialog fragment has no view of its own, so it is added by tag rather than into the
        // content view; commitNow makes requireDialog usable right after.
        FragmentHost.add(fragment);
        // The activity is kept in a variable so that its finishing state can be checked at the
        // end.
        Activity activity = fragment.requireActivity();
        AlertDialog dialog = (AlertDialog) fragment.requireDialog();
        ((CheckBox) dialog.findViewById(R.id.allCheck)).setChecked(true);
        // Negative with the all-box checked should produce a single ActionFlag(NEGATIVE, true).
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // cancelJob after the answer must not add a second entry, which the one-element list below
        // checks.
        fragment.cancelJob();
        assertEquals(List.of(new ActionFlag(FlagAction.NEGATIVE, true)), answers);
        // Answering finishes the hosting activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renameHandsOnTheTypedNameAndMessagesFollowTheConflict() throws Exception {
        // Two real files in the temporary folder, so that the conflict is FILE_OVER_FILE.
        FileItem sourceFile = new FileItem(Path.of(temp.newFile("a.txt")));
        FileItem targetFile = new FileItem(Path.of(temp.newFile("b.txt")));
        List<ActionStringFlag> answers = new ArrayList<>();
        JobConflictFileDialogFragment fragment = new JobConflictFileDialogFragment();
        ArgsBundler.putArgs(fragment, new JobConflictFileDialogFragment.Args(sourceFile, targetFile, ConflictType.FILE_OVER_FILE,
                (action, name, all) -> {
                    answers.add(new ActionStringFlag(action, name, all));
                    return Unit.INSTANCE;
                }), JvmClassMappingKt.getKotlinClass(JobConflictFileDialogFragment.Args.class));
        FragmentHost.add(fragment);
        AlertDialog dialog = (AlertDialog) fragment.requireDialog();
        ((EditText) dialog.findViewById(R.id.nameEdit)).setText("c.txt");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // stopJob after the answer must not report again.
        fragment.stopJob();
        assertEquals(List.of(new ActionStringFlag(Action.RENAME, "c.txt", false)), answers);

        Context context = RuntimeEnvironment.getApplication();
        FileItem sourceFolder = new FileItem(Path.of(temp.newFolder("x")));
        FileItem targetFolder = new FileItem(Path.of(temp.newFolder("y")));
        // The two messages only need to differ between a file pair and a folder pair, so the exact
        // wording is not pinned.
        assertNotEquals(ConflictFileJobDialogActivity.Companion.conflictMessage(sourceFile, targetFile, context),
                ConflictFileJobDialogActivity.Companion.conflictMessage(sourceFolder, targetFolder, context));
    }
}
