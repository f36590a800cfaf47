/*
 * Checks the image viewer screen. show puts the given files into an intent with position 1 and
 * hands that to the fragment through Args. It then measures and lays out the root at 480 by 800
 * pixels so the pager binds its pages. page returns the bound item view for an adapter position
 * from the pager's inner RecyclerView. Native graphics mode lets the tests write real PNG files
 * and decode them.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.ViewerImageActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;
import java8.nio.file.Path;
import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerImageFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each file is a real 4 by 3 PNG in the temporary folder, so the viewer has something it can
     * decode.
     */
    private File png(String name) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static View show(File... files) {
        Intent intent = new Intent();
        Path[] paths = new Path[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = Path.of(files[i]);
        }
        // Position 1 is given both here and in Args, so the viewer opens on the second file.
        ViewerImageActivity.imageIntentBuilder.fillIntent(intent, Arrays.asList(paths), 1);
        ViewerImageFragment fragment = new ViewerImageFragment();
        ArgsBundler.putArgs(fragment, new ViewerImageFragment.Args(intent, 1),
                JvmClassMappingKt.getKotlinClass(ViewerImageFragment.Args.class));
        View root = FragmentHost.show(fragment).requireView();
        // Without this exact measure and layout, the pager would bind no pages and page() would
        // find no view holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    private static View page(View root, int position) {
        ViewPager2 pager = root.findViewById(R.id.viewPager);
        // The first child of a ViewPager2 is the RecyclerView that holds its pages.
        RecyclerView recycler = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // The holder is null unless that position has been bound by the layout above.
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void opensAtThePositionWithOnePagePerPath() throws Exception {
        View root = show(png("first.png"), png("second.png"));
        ViewPager2 pager = root.findViewById(R.id.viewPager);
        // The pager has one item per path passed to show.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // The toolbar title is the name of the file at the current position.
        assertEquals("second.png", toolbar.getTitle().toString());
        // The toolbar's first child is read as its title view, and its text must be white.
        assertEquals(Color.WHITE, ((TextView) toolbar.getChildAt(0)).getCurrentTextColor());
        View page = page(root, 1);
        assertNotNull(((ImageView) page.findViewById(R.id.image)).getDrawable());
        assertEquals(View.GONE, page.findViewById(R.id.errorText).getVisibility());
    }

    @Test
    public void unreadablePathShowsThePageError() throws Exception {
        // The second path is never created, so the page at position 1 must show its error text
        // instead of an image.
        View root = show(png("first.png"), new File(folder.getRoot(), "missing.png"));
        assertEquals(View.VISIBLE, page(root, 1).findViewById(R.id.errorText).getVisibility());
    }
}
