/*
 * Client-side binder proxy for the queue-items interface: each call sends an empty request, reads
 * the reply and recycles it before returning. Transaction code 3 yields a typed list of queue item
 * entries, and code 4 yields an int array of item ids.
 */
package app.cast.notification;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import proxy.ProxyBase;

public final class QueueItemsProxy extends ProxyBase implements QueueItems {
    @Override
    public final List getItems() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 3);
        ArrayList arrayListCreateTypedArrayList = reply.createTypedArrayList(QueueItemEntry.CREATOR);
        reply.recycle();
        return arrayListCreateTypedArrayList;
    }

    @Override
    public final int[] getItemIds() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 4);
        int[] iArrCreateIntArray = reply.createIntArray();
        reply.recycle();
        return iArrCreateIntArray;
    }

    public QueueItemsProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
