/*
 * Static wrappers around platform constructors. They create an ImageDecoder source from a resource
 * id, text classification and text selection request builders, and a classification context
 * builder. They also include one helper that clears a decoder's post-processor, plus several empty
 * methods.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextSelection;

public abstract class ImageDecoderApi {
    public static void noOpStart() {
    }

    public static void noOpStop() {
    }

    /**
     * The parameters are in the opposite order from ImageDecoder.createSource, which takes the
     * Resources first.
     */
    public static ImageDecoder.Source createSource(int resId, Resources assetInput) {
        Resources asset = assetInput;
        return ImageDecoder.createSource(asset, resId);
    }

    /**
     * Start and end come before the text here, but after it in the Builder constructor. The same
     * holds for createSelectionBuilder.
     */
    public static TextClassification.Request.Builder createRequestBuilder(int start, int end, CharSequence input) {
        TextClassification.Request.Builder builder = new TextClassification.Request.Builder(input, start, end);
        return builder;
    }

    public static TextClassificationContext.Builder createContextBuilder(String packageName, String widgetType) {
        TextClassificationContext.Builder builder = new TextClassificationContext.Builder(packageName, widgetType);
        return builder;
    }

    public static TextSelection.Request.Builder createSelectionBuilder(int start, int end, CharSequence input) {
        TextSelection.Request.Builder builder = new TextSelection.Request.Builder(input, start, end);
        return builder;
    }

    public static void noOpCleanup() {
    }

    /**
     * Clears any post-processor set earlier, so decoding no longer applies it.
     */
    public static void clearPostProcessor(ImageDecoder decoder) {
        decoder.setPostProcessor(null);
    }
}
