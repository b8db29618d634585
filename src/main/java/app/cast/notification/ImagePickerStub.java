/*
 * Service-side binder stub that answers image picker transactions and leaves the choice of image
 * to a picker delegate. onTransact dispatches on the transaction code: codes 1 and 4 read media
 * metadata plus an image type and return the delegate's image data, code 2 returns a binder
 * wrapping the delegate, and code 3 reports a fixed integer.
 */
package app.cast.notification;

import android.os.Parcel;

import com.google.android.gms.internal.cast.c0_2;

import castmodel.MediaMetadata;
import dynamic.ImageInterface;
import dynamic.ImageStub;
import images.ImageData;
import stub.StubBase;

public final class ImagePickerStub extends StubBase implements ImagePicker {
    public final ImagePickerDelegate picker;

    public ImagePickerStub(ImagePickerDelegate imagePickerDelegate) {
        super("com.google.android.gms.cast.framework.media.IImagePicker", 1);
        this.picker = imagePickerDelegate;
    }

    @Override
    public final ImageInterface getImage() {
        // Each call creates a new wrapper around the same delegate.
        return new ImageStub(this.picker);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        ImagePickerDelegate imagePickerDelegate = this.picker;
        switch (code) {
            // Reply layout is the no-exception header, then 1 followed by the parceled image data,
            // or 0 when the delegate returned null.
            case 1:
                MediaMetadata mediaMetadata = (MediaMetadata) c0_2.a(data, MediaMetadata.CREATOR);
                int imageType = data.readInt();
                c0_2.b(data);
                ImageData imageDataPickImage = imagePickerDelegate.pickImage(mediaMetadata, imageType);
                reply.writeNoException();
                if (imageDataPickImage != null) {
                    reply.writeInt(1);
                    imageDataPickImage.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 2:
                ImageInterface image = getImage();
                reply.writeNoException();
                c0_2.d(reply, image);
                return true;
            case 3:
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            // Same as code 1, except that the image type comes from an ImageRequest parcelable
            // instead of a raw int.
            case 4:
                MediaMetadata mediaMetadata2 = (MediaMetadata) c0_2.a(data, MediaMetadata.CREATOR);
                ImageRequest imageRequest = (ImageRequest) c0_2.a(data, ImageRequest.CREATOR);
                c0_2.b(data);
                ImageData imageDataPickImage2 = imagePickerDelegate.pickImage(mediaMetadata2, imageRequest.imageType);
                reply.writeNoException();
                if (imageDataPickImage2 != null) {
                    reply.writeInt(1);
                    imageDataPickImage2.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            // Returning false reports the code as not handled by this stub.
            default:
                return false;
        }
    }

}
