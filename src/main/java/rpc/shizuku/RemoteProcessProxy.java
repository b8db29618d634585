/*
 * Client-side Binder proxy for a process that runs in another process. Each method fills a request
 * parcel with the interface token and sends it over the shared remote binder under a numbered
 * transaction code. It then rethrows any exception the remote side reported and reads the result
 * from the reply. Codes 1, 2 and 3 fetch the input, output and error stream descriptors, 4 is
 * waitFor and 5 is exitValue. The remote field must be set before any call, as
 * ShizukuServiceProxy.newProcess does, and each call takes its own pair of parcels and recycles
 * both.
 */
package rpc.shizuku;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public final class RemoteProcessProxy implements IRemoteProcess
{

    /**
     * Binder for the remote process object; every call dereferences it, so it must be non-null
     * first.
     */
    public IBinder remote;

    public final int exitValue() throws RemoteException
    {
        // parcel1 carries the request and parcel2 receives the reply; both come from the
        // platform's parcel pool.
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();

        try
        {
            // The token lets the receiving side check that the request names the interface it
            // implements.
            parcel1.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
            if (!this.remote.transact(5, parcel1, parcel2, 0))
            {
                int none = RemoteProcessStub.NONE;
            }
            // Rethrows on the caller's side any exception the remote side wrote into the reply,
            // before the result is read.
            parcel2.readException();
            return parcel2.readInt();
        } finally
        {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            parcel2.recycle();
            parcel1.recycle();
        }
    }

    @Override
    public final IBinder asBinder()
    {
        // Lets the platform pass this proxy on as its underlying binder.
        return this.remote;
    }

    public final ParcelFileDescriptor getErrorStream() throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        ParcelFileDescriptor pfd = null;

        try
        {
            parcel1.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
            if (!this.remote.transact(3, parcel1, parcel2, 0))
            {
                int none = RemoteProcessStub.NONE;
            }
            parcel2.readException();

            // The reply holds a presence flag before the descriptor; 0 means no stream, so null is
            // returned.
            if (parcel2.readInt() != 0)
            {
                pfd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel2);
            }

            return pfd;
        } finally
        {
            parcel2.recycle();
            parcel1.recycle();
        }

    }

    public final ParcelFileDescriptor getOutputStream() throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        ParcelFileDescriptor pfd = null;

        try
        {
            parcel1.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
            // Same reply layout as getInputStream and getErrorStream; only the transaction code
            // differs (1 input, 2 output, 3 error).
            if (!this.remote.transact(2, parcel1, parcel2, 0))
            {
                int none = RemoteProcessStub.NONE;
            }
            parcel2.readException();

            if (parcel2.readInt() != 0)
            {
                pfd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel2);
            }

            return pfd;
        } finally
        {
            parcel2.recycle();
            parcel1.recycle();
        }
    }

    public final ParcelFileDescriptor getInputStream() throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        ParcelFileDescriptor pfd = null;

        try
        {
            parcel1.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
            if (!this.remote.transact(1, parcel1, parcel2, 0))
            {
                int none = RemoteProcessStub.NONE;
            }
            parcel2.readException();

            if (parcel2.readInt() != 0)
            {
                pfd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel2);
            }

            return pfd;
        } finally
        {
            parcel2.recycle();
            parcel1.recycle();
        }
    }

    public final int waitFor() throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();

        try
        {
            parcel1.writeInterfaceToken("moe.shizuku.server.IRemoteProcess");
            if (!this.remote.transact(4, parcel1, parcel2, 0))
            {
                int none = RemoteProcessStub.NONE;
            }
            parcel2.readException();
            // The reply int is returned as is, with the same layout as exitValue but under code 4.
            return parcel2.readInt();
        } finally
        {
            parcel2.recycle();
            parcel1.recycle();
        }
    }
}
