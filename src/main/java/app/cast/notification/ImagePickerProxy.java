/*
 * Client-side binder proxy: getImage sends transaction code 2 and wraps the strong binder found in
 * the reply as an image interface.
 */
package app.cast.notification;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ImageInterface;
import dynamic.ImageStub;
import proxy.ProxyBase;

public final class ImagePickerProxy extends ProxyBase implements ImagePicker {
    @Override
    public final ImageInterface getImage() throws RemoteException {
        Parcel reply = transactWithReply(obtainData(), 2);
        ImageInterface image = ImageStub.asInterface(reply.readStrongBinder());
        // The reply parcel is recycled only after its binder has been read.
        reply.recycle();
        return image;
    }

    public ImagePickerProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
