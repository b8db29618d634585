/*
 * Binder interface exposing one call that returns an image interface object.
 */
package app.cast.notification;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ImageInterface;

public interface ImagePicker extends IInterface {
    ImageInterface getImage() throws RemoteException;
}
