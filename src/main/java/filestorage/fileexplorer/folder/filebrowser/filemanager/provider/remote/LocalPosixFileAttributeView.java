/*
 * Serves the remote attribute interface for one local file through the platform POSIX calls stat,
 * chown, chmod and setxattr. Errors from these calls are not thrown across Binder: each method
 * catches them and stores them in the ParcelableException out-parameter, then returns normally.
 * When stat fails, readAttributes returns null.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import android.os.Bundle;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;

import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.ParcelableFileTime;
import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.ParcelablePosixFileMode;
import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.PosixGroup;
import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.PosixUser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Serves the attributes of a local file. readAttributes answers a Bundle under the KEY_ names.
 */
public class LocalPosixFileAttributeView extends IRemotePosixFileAttributeView.Stub {
    public static final String KEY_LAST_MODIFIED_TIME = "lastModifiedTime";
    public static final String KEY_LAST_ACCESS_TIME = "lastAccessTime";
    public static final String KEY_OWNER = "owner";
    public static final String KEY_GROUP = "group";
    public static final String KEY_MODE = "mode";
    public static final String KEY_SIZE = "size";

    private final File file;

    public LocalPosixFileAttributeView(File file) {
        this.file = file;
    }

    @Override
    public ParcelableObject readAttributes(ParcelableException exception) {
        StructStat stat;
        try {
            // Os.stat follows symbolic links, so the attributes are those of the link's target.
            stat = Os.stat(file.getPath());
        } catch (ErrnoException e) {
            exception.set(e);
            return null;
        }
        Bundle attributes = new Bundle();
        // st_mtime is in whole seconds, so multiplying by 1000 gives milliseconds with no
        // sub-second part: 12 s becomes 12000 ms.
        attributes.putParcelable(KEY_LAST_MODIFIED_TIME, new ParcelableFileTime(stat.st_mtime * 1000));
        attributes.putParcelable(KEY_LAST_ACCESS_TIME, new ParcelableFileTime(stat.st_atime * 1000));
        attributes.putParcelable(KEY_OWNER, new PosixUser(stat.st_uid));
        attributes.putParcelable(KEY_GROUP, new PosixGroup(stat.st_gid));
        // 07777 keeps the permission bits plus set-uid, set-gid and sticky, and drops the
        // file-type bits. A regular file's 0100644 becomes 0644.
        attributes.putParcelable(KEY_MODE, new ParcelablePosixFileMode(stat.st_mode & 07777));
        attributes.putLong(KEY_SIZE, stat.st_size);
        return new ParcelableObject(attributes);
    }

    /**
     * Only the modification time can be set through the platform: an access time is refused, and a
     * creation time is ignored, as POSIX files keep none.
     */
    @Override
    public void setTimes(ParcelableFileTime lastModifiedTime, ParcelableFileTime lastAccessTime,
                         ParcelableFileTime createTime, ParcelableException exception) {
        // This check comes before the modification time, so a call with both times set changes
        // nothing.
        if (lastAccessTime != null) {
            exception.set(new UnsupportedOperationException("Cannot set the access time of " + file));
            return;
        }
        // With both times null this does nothing and reports no error. File.setLastModified
        // reports failure only through its false return value.
        if (lastModifiedTime != null && !file.setLastModified(lastModifiedTime.getMillis())) {
            exception.set(new IOException("Cannot set the modification time of " + file));
        }
    }

    @Override
    public void setOwner(PosixUser user, ParcelableException exception) {
        try {
            // -1 as the group tells chown to leave the group unchanged; setGroup does the reverse
            // with the owner.
            Os.chown(file.getPath(), user.getId(), -1);
        } catch (ErrnoException e) {
            exception.set(e);
        }
    }

    @Override
    public void setGroup(PosixGroup group, ParcelableException exception) {
        try {
            Os.chown(file.getPath(), -1, group.getId());
        } catch (ErrnoException e) {
            exception.set(e);
        }
    }

    @Override
    public void setMode(ParcelablePosixFileMode mode, ParcelableException exception) {
        try {
            Os.chmod(file.getPath(), mode.getMode());
        } catch (ErrnoException e) {
            exception.set(e);
        }
    }

    @Override
    public void setSeLinuxContext(ParcelableObject context, ParcelableException exception) {
        try {
            // Flag 0 creates the attribute or replaces an existing one. The context string is
            // stored as its UTF-8 bytes.
            Os.setxattr(file.getPath(), "security.selinux",
                    context.<String>get().getBytes(StandardCharsets.UTF_8), 0);
        } catch (ErrnoException e) {
            exception.set(e);
        }
    }

    /**
     * Restoring the default context takes the system policy, which no public platform call reads.
     */
    @Override
    public void restoreSeLinuxContext(ParcelableException exception) {
        exception.set(new UnsupportedOperationException("Cannot restore the SELinux context of "
                + file));
    }
}
