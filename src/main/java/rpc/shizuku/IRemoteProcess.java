package rpc.shizuku;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Binder interface of one process started through the Shizuku service. RemoteProcessProxy sends
 * each call as transaction 1 to 5 in the order getInputStream, getOutputStream, getErrorStream,
 * waitFor, exitValue.
 */
public interface IRemoteProcess extends IInterface
{
    ParcelFileDescriptor getInputStream() throws RemoteException;

    ParcelFileDescriptor getOutputStream() throws RemoteException;

    ParcelFileDescriptor getErrorStream() throws RemoteException;

    int waitFor() throws RemoteException;

    int exitValue() throws RemoteException;
}
