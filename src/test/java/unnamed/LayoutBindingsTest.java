/*
 * Inflates binding classes of this app under a themed Robolectric context and checks that one
 * named view field of each is non-null, so a layout that loses or renames that view makes the test
 * fail. The rate dialog layout is inflated directly and checked by child count and one star id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import filestorage.fileexplorer.folder.filebrowser.filemanager.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingsTest {

    @Test
    public void everyBindingFindsItsViews() {
        // Wrapping the application in R.style.AppTheme gives inflation that theme's attributes
        // whatever theme the application itself carries.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Bindings below get either this LinearLayout or null as parent, always with false as the
        // third argument.
        ViewGroup parent = new LinearLayout(inflater.getContext());
        assertNotNull(BookmarkDirectoryListBinding.inflate(inflater, parent, false).recyclerView);
        assertNotNull(EditBookmarkDirectoryBinding.inflate(inflater, null, false).pathEdit);
        assertNotNull(FileJobActionDialogBinding.inflate(inflater, null, false).remountButton);
        assertNotNull(FileListBinding.inflate(inflater, parent, false).getRootView());
        assertNotNull(FragmentStorageListBinding.inflate(inflater, parent, false).toolbar);
        assertNotNull(FragmentTextEditorBinding.inflate(inflater, parent, false).scrollView);
        assertNotNull(ImageViewerBinding.inflate(inflater, parent, false).viewPager);
        assertNotNull(ItemStorageBinding.inflate(inflater, parent, false).dragHandleView);
        assertNotNull(JobConflictDialogBinding.inflate(inflater, null, false).nameEdit);
        assertNotNull(LanSmbServerItemBinding.inflate(inflater, parent, false).hostView);
        assertNotNull(NavigationItemViewHolder.inflate(inflater, parent, false).subtitleText);
        View rate = inflater.inflate(R.layout.dialog_rate, null);
        // The cast requires the dialog's root to be a ViewGroup, and five pins its number of
        // direct children.
        assertEquals(5, ((ViewGroup) rate).getChildCount());
        assertNotNull(rate.findViewById(R.id.star_iv5));
    }
}
