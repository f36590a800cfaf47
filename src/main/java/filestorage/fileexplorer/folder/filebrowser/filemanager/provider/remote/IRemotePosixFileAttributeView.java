/*
 * Defines a Binder IPC contract for reading and changing POSIX-style attributes of a file across
 * processes: owner, group, mode, times and SELinux context. A caller gets an implementation
 * through Stub.asInterface. When the binder lives in the same process it gets the local object
 * back; otherwise the binder is wrapped in Proxy, which packs arguments into a Parcel and sends
 * them with transact to the remote Stub. The Stub's onTransact unpacks them, calls the concrete
 * method and writes a reply that Proxy reads back. Each method takes a ParcelableException that
 * the callee fills in and that travels back in the reply into the caller's object. Proxy and
 * onTransact must write and read every field in the same order, and a static default
 * implementation, set once, handles calls whose transaction returns false.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.ParcelableFileTime;
import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.ParcelablePosixFileMode;
import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.PosixGroup;
import filestorage.fileexplorer.folder.filebrowser.filemanager.provider.common.PosixUser;

public interface IRemotePosixFileAttributeView extends IInterface {
    /**
     * Returns the attributes wrapped in a ParcelableObject, or null. Across the Binder boundary a
     * null result is sent as a 0 marker and arrives as null on the caller's side.
     */
    ParcelableObject readAttributes(ParcelableException parcelableException) throws RemoteException;

    void restoreSeLinuxContext(ParcelableException parcelableException) throws RemoteException;

    void setGroup(PosixGroup posixGroup, ParcelableException parcelableException) throws RemoteException;

    void setMode(ParcelablePosixFileMode parcelablePosixFileMode, ParcelableException parcelableException) throws RemoteException;

    void setOwner(PosixUser posixUser, ParcelableException parcelableException) throws RemoteException;

    void setSeLinuxContext(ParcelableObject parcelableObject, ParcelableException parcelableException) throws RemoteException;

    /**
     * Any of the three times may be null. Each is sent with its own presence marker, so a null
     * arrives as null on the other side rather than as a default value.
     */
    void setTimes(ParcelableFileTime lastModifiedTime, ParcelableFileTime lastAccessTime, ParcelableFileTime createTime, ParcelableException parcelableException) throws RemoteException;

    /**
     * Server side of the contract: a concrete subclass supplies the seven methods, and onTransact
     * turns each incoming transaction code into a call on them. It also hosts the client-side
     * factory asInterface and the shared default-implementation slot.
     */
    public static abstract class Stub extends Binder implements IRemotePosixFileAttributeView {
        /**
         * Interface token written by every Proxy call and checked by enforceInterface in
         * onTransact. It is also the key under which the constructor registers this object for
         * queryLocalInterface, so all three uses must see the same string.
         */
        private static final String DESCRIPTOR = "filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileAttributeView";
        /**
         * Proxy and Stub must agree on these codes: the Proxy sends them and the switch in
         * onTransact dispatches on them, so a code that differs between the two sends calls to the
         * wrong method.
         */
        static final int TRANSACTION_readAttributes = 1;
        /**
         * The codes run from 1 to 7 with each used once. Their declaration order has no effect;
         * what matters is that each value stays unique and unchanged.
         */
        static final int TRANSACTION_restoreSeLinuxContext = 7;
        static final int TRANSACTION_setGroup = 4;
        static final int TRANSACTION_setMode = 5;
        static final int TRANSACTION_setOwner = 3;
        static final int TRANSACTION_setSeLinuxContext = 6;
        static final int TRANSACTION_setTimes = 2;

        /**
         * Registering this object under DESCRIPTOR lets asInterface recognise it as local and skip
         * marshalling when caller and implementation share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when queryLocalInterface finds a
         * matching local implementation, and otherwise a new Proxy that forwards every call
         * through transact. A new Proxy is built on each call, so callers that want to reuse one
         * should keep the result.
         */
        public static IRemotePosixFileAttributeView asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemotePosixFileAttributeView)) {
                return new Proxy(iBinder);
            }
            return (IRemotePosixFileAttributeView) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the receiving process for each incoming call. Every handled case checks the
         * interface token, rebuilds the arguments in the order Proxy wrote them, and calls the
         * concrete method with a fresh ParcelableException. It then writes the no-exception header
         * followed by the reply fields; returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the platform's descriptor query; it skips the switch and is
            // answered with DESCRIPTOR alone.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_readAttributes:
                        // Throws if the caller did not write the same token first, which stops a
                        // transaction meant for another interface from being read as this one.
                        data.enforceInterface(DESCRIPTOR);
                        // Each call gets its own exception object, so nothing from an earlier call
                        // leaks into this reply. Whatever the implementation records in it is sent
                        // back.
                        ParcelableException readAttributesException = new ParcelableException();
                        ParcelableObject attributes = readAttributes(readAttributesException);
                        // The header must come before the result because Proxy calls readException
                        // before reading anything else.
                        reply.writeNoException();
                        // A 1 or 0 marker precedes the result so the client can tell a null result
                        // from a written one; for a null result only the 0 is written.
                        if (attributes != null) {
                            reply.writeInt(1);
                            attributes.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        // The exception object is never null here, so its marker is always 1.
                        // Proxy still reads the marker and copies the exception only when it is
                        // non-zero.
                        reply.writeInt(1);
                        readAttributesException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_setTimes:
                        data.enforceInterface(DESCRIPTOR);
                        // The three times are read in the order Proxy.setTimes writes them. For
                        // example, if only lastAccessTime was given, the data holds 0, then 1
                        // followed by that time, then 0, which gives null, the time, null.
                        ParcelableFileTime lastModifiedTime = data.readInt() != 0 ? ParcelableFileTime.CREATOR.createFromParcel(data) : null;
                        ParcelableFileTime lastAccessTime = data.readInt() != 0 ? ParcelableFileTime.CREATOR.createFromParcel(data) : null;
                        ParcelableFileTime createTime = data.readInt() != 0 ? ParcelableFileTime.CREATOR.createFromParcel(data) : null;
                        ParcelableException setTimesException = new ParcelableException();
                        setTimes(lastModifiedTime, lastAccessTime, createTime, setTimesException);
                        reply.writeNoException();
                        reply.writeInt(1);
                        setTimesException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_setOwner:
                        data.enforceInterface(DESCRIPTOR);
                        PosixUser posixUser = data.readInt() != 0 ? PosixUser.CREATOR.createFromParcel(data) : null;
                        ParcelableException setOwnerException = new ParcelableException();
                        setOwner(posixUser, setOwnerException);
                        reply.writeNoException();
                        reply.writeInt(1);
                        setOwnerException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_setGroup:
                        data.enforceInterface(DESCRIPTOR);
                        PosixGroup posixGroup = data.readInt() != 0 ? PosixGroup.CREATOR.createFromParcel(data) : null;
                        ParcelableException setGroupException = new ParcelableException();
                        setGroup(posixGroup, setGroupException);
                        reply.writeNoException();
                        reply.writeInt(1);
                        setGroupException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_setMode:
                        data.enforceInterface(DESCRIPTOR);
                        ParcelablePosixFileMode parcelablePosixFileMode = data.readInt() != 0 ? ParcelablePosixFileMode.CREATOR.createFromParcel(data) : null;
                        ParcelableException setModeException = new ParcelableException();
                        setMode(parcelablePosixFileMode, setModeException);
                        reply.writeNoException();
                        reply.writeInt(1);
                        setModeException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_setSeLinuxContext:
                        data.enforceInterface(DESCRIPTOR);
                        ParcelableObject parcelableObject = data.readInt() != 0 ? ParcelableObject.CREATOR.createFromParcel(data) : null;
                        ParcelableException setSeLinuxContextException = new ParcelableException();
                        setSeLinuxContext(parcelableObject, setSeLinuxContextException);
                        reply.writeNoException();
                        reply.writeInt(1);
                        setSeLinuxContextException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case TRANSACTION_restoreSeLinuxContext:
                        data.enforceInterface(DESCRIPTOR);
                        ParcelableException restoreSeLinuxContextException = new ParcelableException();
                        restoreSeLinuxContext(restoreSeLinuxContextException);
                        reply.writeNoException();
                        reply.writeInt(1);
                        restoreSeLinuxContextException.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    // Unknown codes go to Binder's default handling instead of being treated as
                    // one of the methods.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        private static class Proxy implements IRemotePosixFileAttributeView {
            /**
             * Shared by every Proxy in the process; it is set only through setDefaultImpl and
             * consulted when transact returns false.
             */
            public static IRemotePosixFileAttributeView sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so passing the result to
                // asInterface again yields an equivalent proxy.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Helper method to facilitate calling readAttributes() across processes.
             */
            @Override
            public ParcelableObject readAttributes(ParcelableException exception) throws RemoteException {
                // Both parcels come from the platform pool and are handed back in the finally
                // block on every path, including the early return and any exception.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ParcelableObject _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: transact blocks until the remote
                    // onTransact has filled reply. A false result means the remote side did not
                    // handle the code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_readAttributes, data, reply, 0);
                    if (!_status ) {
                        // When a default implementation is set, it serves the call in place of the
                        // remote one and the reply is never read.
                        if (getDefaultImpl() != null) {
                            return getDefaultImpl().readAttributes(exception);
                        }
                    }
                    // Reads the header written by writeNoException and throws if the remote side
                    // wrote an exception there instead, so it has to come first.
                    reply.readException();
                    if (0 != reply.readInt()) {
                        // Fields are read in the same order the Stub wrote them: result marker and
                        // result, then exception marker and exception.
                        _result = ParcelableObject.CREATOR.createFromParcel(reply) ;
                    } else {
                        _result = null ;
                    }
                    if (0 != reply.readInt()) {
                        // Copies the remote exception's state into the caller's object, which acts
                        // as an out-parameter. When the marker is 0 the caller's object is left as
                        // it was.
                        exception.readFromParcel(reply);
                    }
                    return _result ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Helper method to facilitate calling setTimes() across processes.
             */
            @Override
            public void setTimes(ParcelableFileTime lastModifiedTime,
                                 ParcelableFileTime lastAccessTime, ParcelableFileTime createTime,
                                 ParcelableException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each nullable argument is preceded by 1 when present or 0 when null, and
                    // onTransact reads that marker before deciding whether to unparcel. Writing 0
                    // for lastModifiedTime means the server receives null for it.
                    if (lastModifiedTime != null) {
                        data.writeInt(1);
                        lastModifiedTime.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (lastAccessTime != null) {
                        data.writeInt(1);
                        lastAccessTime.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (createTime != null) {
                        data.writeInt(1);
                        createTime.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The three markers and values must stay in this order, since onTransact reads
                    // lastModifiedTime, lastAccessTime and createTime in exactly this sequence.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setTimes, data, reply, 0);
                    if (!_status ) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setTimes(lastModifiedTime, lastAccessTime, createTime, exception);
                            return;
                        }
                    }
                    reply.readException();
                    // Void methods still carry the exception block in their reply. Apart from what
                    // readException throws, the exception object is the only way a result reaches
                    // the caller.
                    if (0 != reply.readInt()) {
                        exception.readFromParcel(reply);
                    }
                    return ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Helper method to facilitate calling setOwner() across processes.
             */
            @Override
            public void setOwner(PosixUser user, ParcelableException exception)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null user is sent as a single 0 and reaches the implementation as null.
                    if (user != null) {
                        data.writeInt(1);
                        user.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setOwner, data, reply, 0);
                    if (!_status ) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setOwner(user, exception);
                            return;
                        }
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        exception.readFromParcel(reply);
                    }
                    return ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Helper method to facilitate calling setGroup() across processes.
             */
            @Override
            public void setGroup(PosixGroup group, ParcelableException exception)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (group != null) {
                        data.writeInt(1);
                        group.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setGroup, data, reply, 0);
                    if (!_status ) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setGroup(group, exception);
                            return;
                        }
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        exception.readFromParcel(reply);
                    }
                    return ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Helper method to facilitate calling setMode() across processes.
             */
            @Override
            public void setMode(ParcelablePosixFileMode posixFileMode,
                                ParcelableException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (posixFileMode != null) {
                        data.writeInt(1);
                        posixFileMode.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setMode, data, reply, 0);
                    if (!_status ) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setMode(posixFileMode, exception);
                            return;
                        }
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        exception.readFromParcel(reply);
                    }
                    return ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Helper method to facilitate calling setSeLinuxContext() across
             * processes.
             */
            @Override
            public void setSeLinuxContext(ParcelableObject selinuxContext,
                                          ParcelableException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The context travels as a ParcelableObject, so its contents are encoded by
                    // that class's writeToParcel and rebuilt by its CREATOR on the server.
                    if (selinuxContext != null) {
                        data.writeInt(1);
                        selinuxContext.writeToParcel(data , 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setSeLinuxContext, data, reply, 0);
                    if (!_status ) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().setSeLinuxContext(selinuxContext, exception);
                            return;
                        }
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        exception.readFromParcel(reply);
                    }
                    return ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Helper method to facilitate calling restoreSeLinuxContext() across
             * processes.
             */
            @Override
            public void restoreSeLinuxContext(ParcelableException exception)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the request carries only the interface check.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_restoreSeLinuxContext, data, reply, 0);
                    if (!_status ) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().restoreSeLinuxContext(exception);
                            return;
                        }
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        exception.readFromParcel(reply);
                    }
                    return ;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Accepts only the first non-null implementation. It returns true on that call, and false
         * for a null argument or once one is already set, so a default cannot be replaced later.
         */
        public static boolean setDefaultImpl(IRemotePosixFileAttributeView impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds; every Proxy in the process shares this
         * value.
         */
        public static IRemotePosixFileAttributeView getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }


    /**
     * Implementation that does nothing: the setters return without touching the exception object,
     * and readAttributes returns null. Passed to setDefaultImpl, it would answer any call whose
     * transaction returns false with these empty results.
     */
    class Default implements IRemotePosixFileAttributeView {
        public ParcelableObject readAttributes(ParcelableException parcelableException) throws RemoteException {
            return null;
        }

        public void restoreSeLinuxContext(ParcelableException parcelableException) throws RemoteException {
        }

        public void setGroup(PosixGroup posixGroup, ParcelableException parcelableException) throws RemoteException {
        }

        public void setMode(ParcelablePosixFileMode parcelablePosixFileMode, ParcelableException parcelableException) throws RemoteException {
        }

        public void setOwner(PosixUser posixUser, ParcelableException parcelableException) throws RemoteException {
        }

        public void setSeLinuxContext(ParcelableObject parcelableObject, ParcelableException parcelableException) throws RemoteException {
        }

        public void setTimes(ParcelableFileTime lastModifiedTime, ParcelableFileTime lastAccessTime, ParcelableFileTime createTime, ParcelableException parcelableException) throws RemoteException {
        }

        /**
         * Returns null because no binder backs this object, so it cannot be sent across processes,
         * and asInterface turns the null into null.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
