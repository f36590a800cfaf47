/*
 * Exercises the local file store and attribute view through their remote interfaces. Failures are
 * not thrown but handed back in a ParcelableException argument, so each call is followed by a
 * check of exception.get(). The first two tests pass the local objects to Stub.asInterface
 * directly. The third hides the stub behind a plain Binder so that arguments and the failure are
 * parceled.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.ParcelableFileTime;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPosixFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void totalSpaceIsTheVolumes() throws Exception {
        File file = folder.newFile();
        ParcelableException exception = new ParcelableException();
        long totalSpace = IRemotePosixFileStore.Stub.asInterface(new LocalPosixFileStore(file))
                .getTotalSpace(exception);
        assertNull(exception.get());
        assertTrue(totalSpace > 0);
        // The value must equal the total space of the file's volume, not the file's size.
        assertEquals(file.getTotalSpace(), totalSpace);
    }

    @Test
    public void readAttributesGivesTheSetModificationTime() throws Exception {
        IRemotePosixFileAttributeView view = IRemotePosixFileAttributeView.Stub.asInterface(
                new LocalPosixFileAttributeView(folder.newFile()));
        ParcelableException exception = new ParcelableException();
        // Only the modification time is given, 1,500,000,000,000 ms; the other two times are null.
        view.setTimes(new ParcelableFileTime(1_500_000_000_000L), null, null, exception);
        // readAttributes returns a wrapper whose get() yields the attribute Bundle.
        Bundle attributes = view.readAttributes(exception).get();
        assertNull(exception.get());
        ParcelableFileTime lastModifiedTime = attributes.getParcelable(
                LocalPosixFileAttributeView.KEY_LAST_MODIFIED_TIME);
        assertEquals(1_500_000_000_000L, lastModifiedTime.getMillis());
    }

    @Test
    public void failureOnMissingFileComesBackThroughTheParcel() throws Exception {
        LocalPosixFileAttributeView stub = new LocalPosixFileAttributeView(
                new File(folder.getRoot(), "missing"));
        // Offers no local interface, so asInterface wraps it in the Proxy and the call is parceled.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // Forwards each raw transaction to the stub's transact, so the call is
                // unmarshalled there and its reply is marshalled back.
                return stub.transact(code, data, reply, flags);
            }
        };
        ParcelableException exception = new ParcelableException();
        IRemotePosixFileAttributeView.Stub.asInterface(remote).setTimes(
                new ParcelableFileTime(1_500_000_000_000L), null, null, exception);
        // setTimes on a missing file fails, and the IOException must survive the trip back through
        // the reply parcel.
        assertTrue(exception.get() instanceof IOException);
    }
}
