/*
 * Client-side Binder proxy that asks the remote service to start a command and turns the binder it
 * returns into an IRemoteProcess. newProcess sends transaction 8 with the command array, rethrows
 * any remote exception, then wraps the reply binder.
 */
package rpc.shizuku;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ShizukuServiceProxy implements IShizukuService
{

    public IBinder remote;

    @Override
    public final IBinder asBinder()
    {
        return this.remote;
    }

    public final IRemoteProcess newProcess(String[] cmd) throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        IRemoteProcess rp = null;

        try
        {
            parcel1.writeInterfaceToken("moe.shizuku.server.IShizukuService");
            // The command is followed by a null string array and a null string, in the order the
            // receiving side reads them.
            parcel1.writeStringArray(cmd);
            parcel1.writeStringArray(null);
            parcel1.writeString(null);
            if (!this.remote.transact(8, parcel1, parcel2, 0))
            {
                int none = ShizukuServiceStub.NONE;
            }
            parcel2.readException();

            // A null binder in the reply leaves rp null, so callers must check the result.
            IBinder binder = parcel2.readStrongBinder();
            int none = RemoteProcessStub.NONE;

            if(binder != null)
            {
                // If the binder belongs to this process, its local object is used directly and
                // calls skip marshalling; otherwise a RemoteProcessProxy wraps the binder.
                IInterface iInterface = binder.queryLocalInterface("moe.shizuku.server.IRemoteProcess");

                if (iInterface != null && iInterface instanceof IRemoteProcess)
                {
                    rp = (IRemoteProcess)iInterface;
                }
                else
                {
                    rp = new RemoteProcessProxy();
                    ((RemoteProcessProxy)rp).remote = binder;
                }
            }

            return rp;
        } finally
        {
            parcel2.recycle();
            parcel1.recycle();
        }
    }
}
