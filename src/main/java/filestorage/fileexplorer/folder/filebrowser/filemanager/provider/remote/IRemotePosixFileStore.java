/*
 * Defines a Binder interface for four operations on a remote file store: switching it to read-only
 * and reading its total, usable and unallocated space. Each call carries a ParcelableException
 * that the serving side fills and the calling side copies back, so failures travel as data rather
 * than as thrown exceptions. Proxy writes each request into a Parcel and sends it through the
 * IBinder. Stub.onTransact reads the request in the same field order, calls the real
 * implementation and writes the reply in the order Proxy reads it. A single static fallback
 * implementation, shared by every proxy, can answer calls whose transaction the remote side does
 * not accept.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote;

import android.os.Parcelable;

public interface IRemotePosixFileStore extends android.os.IInterface
{
/** Default implementation for IRemotePosixFileStore. */
public static class Default implements filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore
{
@Override public void setReadOnly(boolean readOnly, filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
}
@Override public long getTotalSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
return 0L;
}
@Override public long getUsableSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
return 0L;
}
@Override public long getUnallocatedSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
return 0L;
}
@Override
public android.os.IBinder asBinder() {
return null;
}
}
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore
{
/**
 * Both sides must use exactly this string: Proxy writes it as the first item of every request,
 * Stub checks it, and queryLocalInterface looks objects up by it.
 */
private static final String DESCRIPTOR = "filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore";
/** Construct the stub at attach it to the interface. */
public Stub()
{
// Registers this object under DESCRIPTOR so that asInterface, given this binder inside the same
// process, returns it directly instead of wrapping it in a Proxy.
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore interface,
 * generating a proxy if needed.
 */
public static filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
// A binder owned by this process yields the implementation itself, and calls become ordinary
// method calls with no parceling; a binder from another process gets a Proxy.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore))) {
return ((filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore)iin);
}
return new filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
public static boolean setDefaultImpl(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore impl) {
// Only the first non-null implementation is kept; later calls, and any call with null, change
// nothing and return false.
if (filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore.Stub.Proxy.sDefaultImpl == null && impl != null) {
filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore.Stub.Proxy.sDefaultImpl = impl;
return true;
}
return false;
}
public static filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore getDefaultImpl() {
return filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore.Stub.Proxy.sDefaultImpl;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
// Answers a descriptor query with DESCRIPTOR and does not check a token first.
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_setReadOnly:
{
// Rejects a request whose leading token is not DESCRIPTOR before any argument is read.
data.enforceInterface(DESCRIPTOR);
boolean _arg0;
// Any non-zero int counts as true, so 1 and 5 both give true and only 0 gives false.
_arg0 = (0!=data.readInt());
filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException _arg1;
// The caller's exception object is never sent; a fresh one is made here, handed to the
// implementation to fill, and then written back.
_arg1 = new filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException();
this.setReadOnly(_arg0, _arg1);
// The reply order is fixed: no-exception marker, then the flag 1 and the exception's fields; Proxy
// reads them in the same order and, since the flag is always 1, always copies the exception back.
reply.writeNoException();
reply.writeInt(1);
_arg1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
return true;
}
case TRANSACTION_getTotalSpace:
{
data.enforceInterface(DESCRIPTOR);
filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException _arg0;
_arg0 = new filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException();
long _result = this.getTotalSpace(_arg0);
reply.writeNoException();
// The result goes before the flag, matching Proxy's readLong followed by readInt.
reply.writeLong(_result);
reply.writeInt(1);
_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
return true;
}
case TRANSACTION_getUsableSpace:
{
data.enforceInterface(DESCRIPTOR);
filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException _arg0;
_arg0 = new filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException();
long _result = this.getUsableSpace(_arg0);
reply.writeNoException();
reply.writeLong(_result);
reply.writeInt(1);
_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
return true;
}
case TRANSACTION_getUnallocatedSpace:
{
data.enforceInterface(DESCRIPTOR);
filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException _arg0;
_arg0 = new filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException();
long _result = this.getUnallocatedSpace(_arg0);
reply.writeNoException();
reply.writeLong(_result);
reply.writeInt(1);
_arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
return true;
}
default:
{
// Any other code goes to Binder's base handling.
return super.onTransact(code, data, reply, flags);
}
}
}
/**
 * Codes follow declaration order; FIRST_CALL_TRANSACTION is 1, so setReadOnly is 1 and
 * getUnallocatedSpace is 4, and both sides must agree on each number.
 */
static final int TRANSACTION_setReadOnly = (FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_getTotalSpace = (FIRST_CALL_TRANSACTION + 1);
static final int TRANSACTION_getUsableSpace = (FIRST_CALL_TRANSACTION + 2);
static final int TRANSACTION_getUnallocatedSpace = (FIRST_CALL_TRANSACTION + 3);
private static class Proxy implements filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore
{
/**
 * The remote binder every call is sent through; asBinder returns it.
 */
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public void setReadOnly(boolean readOnly, filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
// Both parcels come from a pool and are recycled in the finally block, even when transact or
// readException throws.
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeInt(((readOnly)?(1):(0)));
// Flags 0 make this a two-way call that waits for the reply parcel to be filled.
boolean _status = mRemote.transact(Stub.TRANSACTION_setReadOnly, _data, _reply, 0);
// When the remote side reports the code as not handled and a fallback is set, the fallback answers
// and the reply is not read; with no fallback the reply is parsed anyway.
if (!_status && getDefaultImpl() != null) {
getDefaultImpl().setReadOnly(readOnly, exception);
return;
}
// Rethrows here any exception that the serving side recorded in the reply.
_reply.readException();
// A non-zero flag means the exception's fields follow, and they are read into the caller's own
// object.
if ((0!=_reply.readInt())) {
exception.readFromParcel(_reply);
}
}
finally {
_reply.recycle();
_data.recycle();
}
}
@Override public long getTotalSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
long _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
boolean _status = mRemote.transact(Stub.TRANSACTION_getTotalSpace, _data, _reply, 0);
if (!_status && getDefaultImpl() != null) {
return getDefaultImpl().getTotalSpace(exception);
}
_reply.readException();
// Reads the space value before the flag, in the order the stub writes them.
_result = _reply.readLong();
if ((0!=_reply.readInt())) {
exception.readFromParcel(_reply);
}
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override public long getUsableSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
long _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
boolean _status = mRemote.transact(Stub.TRANSACTION_getUsableSpace, _data, _reply, 0);
if (!_status && getDefaultImpl() != null) {
return getDefaultImpl().getUsableSpace(exception);
}
_reply.readException();
_result = _reply.readLong();
if ((0!=_reply.readInt())) {
exception.readFromParcel(_reply);
}
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
@Override public long getUnallocatedSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
long _result;
try {
_data.writeInterfaceToken(DESCRIPTOR);
boolean _status = mRemote.transact(Stub.TRANSACTION_getUnallocatedSpace, _data, _reply, 0);
if (!_status && getDefaultImpl() != null) {
return getDefaultImpl().getUnallocatedSpace(exception);
}
_reply.readException();
_result = _reply.readLong();
if ((0!=_reply.readInt())) {
exception.readFromParcel(_reply);
}
}
finally {
_reply.recycle();
_data.recycle();
}
return _result;
}
/**
 * Public and static, so one fallback is shared by every Proxy in the process, and setDefaultImpl
 * sets it only once.
 */
public static filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.IRemotePosixFileStore sDefaultImpl;
}
}
/**
 * The exception argument is filled by the serving side and copied back into the caller's object
 * once the call returns.
 */
public void setReadOnly(boolean readOnly, filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException;
public long getTotalSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException;
public long getUsableSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException;
public long getUnallocatedSpace(filestorage.fileexplorer.folder.filebrowser.filemanager.provider.remote.ParcelableException exception) throws android.os.RemoteException;
}
