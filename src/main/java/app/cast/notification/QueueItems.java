/*
 * Binder interface returning queue items as a list and item ids as ints.
 */
package app.cast.notification;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface QueueItems extends IInterface {
    List getItems() throws RemoteException;

    int[] getItemIds() throws RemoteException;
}
