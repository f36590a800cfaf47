/*
 * Robolectric tests for the LAN scan of LanSmbAddServerFragment, limited to the loopback address
 * through the preferences. One test opens a real listening socket on a free port and expects one
 * row, which opens SmbEditServerActivity with that host and port. The other uses a port that was
 * just released and expects the empty state. scan shows the fragment and polls until its progress
 * view is gone.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.activity.SmbEditServerActivity;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.ArgsBundler;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ClassRefs;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class LanSmbAddServerFragmentTest {
    @Before
    public void scanLoopbackOnly() {
        PreferenceStore.putString(PrefKeys.LAN_SMB_ADDRESSES, "127.0.0.1");
    }

    @Test
    public void listsListeningServerAndOpensItForEditing() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback puts the listener at
        // the one address the scan probes.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            PreferenceStore.putInt(PrefKeys.LAN_SMB_PORT, server.getLocalPort());
            LanSmbAddServerFragment fragment = scan();
            View view = fragment.requireView();
            RecyclerView list = view.findViewById(R.id.recyclerView);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.GONE, view.findViewById(R.id.emptyView).getVisibility());
            // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views,
            // so getChildAt(0) has a row to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = list.getChildAt(0);
            assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.addressText)).getText().toString());
            // Clicking the row starts SmbEditServerActivity with SmbServerEditFragment args that
            // carry the scanned host and port.
            row.performClick();
            Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(SmbEditServerActivity.class.getName(), started.getComponent().getClassName());
            SmbServerEditFragment.Args args = ArgsBundler.extractArgs(started.getExtras(),
                    ClassRefs.kotlinClass(SmbServerEditFragment.Args.class));
            assertEquals("127.0.0.1", args.getServer().getHost());
            assertEquals(server.getLocalPort(), args.getServer().getPort());
        }
    }

    @Test
    public void showsEmptyStateWhenNothingListens() throws Exception {
        int port;
        // Opening and closing a socket yields a port that was free a moment ago and now has no
        // listener, so the scan should find nothing.
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        PreferenceStore.putInt(PrefKeys.LAN_SMB_PORT, port);
        View view = scan().requireView();
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyView).getVisibility());
    }

    // Shows the fragment and waits until its scan has ended.
    private static LanSmbAddServerFragment scan() throws InterruptedException {
        LanSmbAddServerFragment fragment = FragmentHost.show(new LanSmbAddServerFragment());
        View view = fragment.requireView();
        // Polls up to 200 rounds of 25 ms, about five seconds; the assertion after the loop fails
        // if the progress view is still shown.
        for (int i = 0; i < 200 && view.findViewById(R.id.progress).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, view.findViewById(R.id.progress).getVisibility());
        return fragment;
    }
}
