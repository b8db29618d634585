/*
 * Handler callback whose behaviour is fixed by the kind given at construction, with target cast to
 * a different type for each kind. Kind 0 clears a ChangeObserver's flag, and kind 1 replaces a
 * DownloadAdapter's running AsyncTask on messages 1 and 2. Kind 2 runs one barcode decode pass on
 * a camera frame for a DecodeRequest, and any other kind calls a ScanCallback's onFinished on
 * message 1. The decode pass rotates and crops the frame, then decodes it. It sends success or
 * failure and the mapped result points to the request's result handler, then posts a
 * PreviewRunnable.
 */
package app.editor;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.anizen.R;

import barcode.BarcodeReader;
import barcode.PlanarImage;

import camera.PreviewRunnable;
import camera.ScanCallback;

import eu.kanade.tachiyomi.ui.download.DownloadAdapter;

import frame.ImageData;

import java.util.ArrayList;
import java.util.List;

import app.database.Wrapper;

import scanner.BarcodeDecoder;
import scanner.DecodeMessage;
import scanner.DecodeRequest;
import scanner.DecodeResult;

public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    /**
     * target must match kind (ChangeObserver for 0, DownloadAdapter for 1, DecodeRequest for 2,
     * ScanCallback otherwise), or handleMessage throws ClassCastException.
     */
    public MessageDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ChangeObserver) target).changed = false;
                return true;
            case 1: {
                DownloadAdapter adapter = (DownloadAdapter) target;
                int what = msg.what;
                // Only 1 and 2 start work; 8 counts as handled with no action, and any other code
                // returns false, which lets the Handler's own handleMessage run.
                if (what != 1 && what != 2) {
                    return what == 8;
                }
                // The previous task is cancelled first, so only the newest task is left
                // uncancelled.
                AsyncTask oldTask = adapter.task;
                if (oldTask != null) {
                    oldTask.cancel(true);
                }
                int operation = msg.what;
                List items = (List) msg.obj;
                // The new task gets the message code as its operation and msg.obj, which must be a
                // List, as its items, and runs on the shared thread pool.
                AsyncTask newTask = new androidx.mediarouter.app.a_2(adapter, operation, items);
                adapter.task = newTask;
                newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return true;
            }
            case 2: {
                DecodeRequest request = (DecodeRequest) target;
                Wrapper wrapper = request.wrapper;
                int what = msg.what;
                if (what == R.id.zxing_decode) {
                    DecodeMessage decodeMessage = (DecodeMessage) msg.obj;
                    Handler resultHandler = request.resultHandler;
                    // Timing starts before rotation and cropping, so the logged time covers the
                    // whole pass.
                    long startTime = System.currentTimeMillis();
                    // The crop is stored on the message too, so the point mapping below uses the
                    // same rectangle.
                    Rect cropRect = decodeMessage.crop = request.cropRect;
                    ImageData sourceImage = decodeMessage.image;
                    PlanarImage planarImage;
                    // With no crop rectangle nothing is decoded and the pass reports failure.
                    if (cropRect == null) {
                        planarImage = null;
                    } else {
                        int rotation = decodeMessage.rotation;
                        byte[] sourceData = sourceImage.data;
                        int height = sourceImage.height;
                        int width = sourceImage.width;
                        // Rotate the frame by the requested angle
                        ImageData rotated;
                        // For 90 degrees the frame is read column by column from bottom to top: a
                        // frame 2 wide and 3 high yields source indexes 4, 2, 0, 5, 3, 1. Width
                        // and height are passed to ImageData in swapped order.
                        if (rotation == 90) {
                            byte[] bytes = new byte[width * height];
                            int index = 0;
                            for (int x = 0; x < width; x++) {
                                for (int y = height - 1; y >= 0; y--) {
                                    bytes[index] = sourceData[y * width + x];
                                    index++;
                                }
                            }
                            rotated = new ImageData(bytes, height, width);
                        } else if (rotation == 180) {
                            // For 180 the byte array is reversed and the dimensions keep their
                            // order.
                            int size = width * height;
                            byte[] bytes = new byte[size];
                            int index = size - 1;
                            for (int i = 0; i < size; i++) {
                                bytes[index] = sourceData[i];
                                index--;
                            }
                            rotated = new ImageData(bytes, width, height);
                        } else if (rotation == 270) {
                            // For 270 the same columns are walked as for 90, but the output is
                            // filled from the end, giving 1, 3, 5, 0, 2, 4 for the 2 by 3 frame.
                            int size = width * height;
                            byte[] bytes = new byte[size];
                            int index = size - 1;
                            for (int x = 0; x < width; x++) {
                                for (int y = height - 1; y >= 0; y--) {
                                    bytes[index] = sourceData[y * width + x];
                                    index--;
                                }
                            }
                            rotated = new ImageData(bytes, height, width);
                        } else {
                            // Any other angle, including 0, keeps the source frame.
                            rotated = sourceImage;
                        }
                        // Copy the crop rectangle out of the rotated frame
                        Rect crop = decodeMessage.crop;
                        byte[] rotatedData = rotated.data;
                        int rowStride = rotated.width;
                        int cropWidth = crop.width();
                        int cropHeight = crop.height();
                        int top = crop.top;
                        byte[] cropped = new byte[cropWidth * cropHeight];
                        // Rows are copied one by one because the crop is narrower than the frame.
                        // With a 640-byte row, left 10 and top 20, the first row starts at 20 *
                        // 640 + 10 = 12810, and each next row starts 640 bytes later. The
                        // rectangle must fit inside the rotated frame, or arraycopy throws.
                        int offset = top * rowStride + crop.left;
                        for (int row = 0; row < cropHeight; row++) {
                            System.arraycopy(rotatedData, offset, cropped, row * cropWidth, cropWidth);
                            offset += rowStride;
                        }
                        planarImage = new PlanarImage(cropped, cropWidth, cropHeight, cropWidth, cropHeight);
                    }
                    vc.h_2 result;
                    if (planarImage != null) {
                        BarcodeDecoder barcodeDecoder = request.decoder;
                        vc.b_2 bitmap = barcodeDecoder.toBinary(planarImage);
                        BarcodeReader reader = barcodeDecoder.reader;
                        // Points are cleared before decoding so only this frame's points are
                        // mapped below.
                        barcodeDecoder.resultPoints.clear();
                        try {
                            if (reader.hints == null) {
                                reader.setHints(null);
                            }
                            result = reader.decode(bitmap);
                        } catch (Exception e) {
                            result = null;
                        } finally {
                            reader.reset();
                        }
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        Log.d("l", "Found barcode in " + (System.currentTimeMillis() - startTime) + " ms");
                        if (resultHandler != null) {
                            DecodeResult decodeResult = new DecodeResult();
                            decodeResult.barcode = result;
                            decodeResult.decodeMessage = decodeMessage;
                            // Success carries both the barcode and the original DecodeMessage,
                            // plus an empty Bundle.
                            Message succeeded = Message.obtain(resultHandler, R.id.zxing_decode_succeeded, decodeResult);
                            succeeded.setData(new Bundle());
                            succeeded.sendToTarget();
                        }
                    } else if (resultHandler != null) {
                        Message.obtain(resultHandler, R.id.zxing_decode_failed).sendToTarget();
                    }
                    if (resultHandler != null) {
                        // Map the possible result points back to frame coordinates
                        BarcodeDecoder barcodeDecoder = request.decoder;
                        ArrayList points = new ArrayList<>(barcodeDecoder.resultPoints);
                        ArrayList translated = new ArrayList<>(points.size());
                        for (vc.j_2 point : (ArrayList<vc.j_2>) points) {
                            float scale = 1;
                            Rect pointCrop = decodeMessage.crop;
                            // Scale is 1, so a point only gains the crop offset: (5, 7) with left
                            // 10 and top 20 becomes (15, 27).
                            float x = point.a * scale + pointCrop.left;
                            float y = point.b * scale + pointCrop.top;
                            // Mirrored frames flip x against the source width, so 15 in a 640-wide
                            // frame becomes 625.
                            if (decodeMessage.mirrored) {
                                x = sourceImage.width - x;
                            }
                            translated.add(new vc.j_2(x, y));
                        }
                        Message.obtain(resultHandler, R.id.zxing_possible_result_points, translated).sendToTarget();
                    }
                    xd.f_2 cameraInstance = request.cameraPreview;
                    // This post runs after every decode attempt, whether it succeeded or not.
                    cameraInstance.h.post(new PreviewRunnable(cameraInstance, wrapper, 0));
                } else if (what == R.id.zxing_preview_failed) {
                    // A preview failure skips decoding but still posts the same runnable.
                    xd.f_2 cameraInstance = request.cameraPreview;
                    cameraInstance.h.post(new PreviewRunnable(cameraInstance, wrapper, 0));
                }
                return true;
            }
            default: {
                ScanCallback callback = (ScanCallback) target;
                if (msg.what == 1) {
                    callback.onFinished();
                    return true;
                }
                return false;
            }
        }
    }
}
