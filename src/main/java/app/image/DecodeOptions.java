/*
 * Immutable pair of a sample size and a premultiplied flag. DEFAULT, built once at class load, has
 * sample size 0 and premultiplied false.
 */
package app.image;

public final class DecodeOptions {
    public static final DecodeOptions DEFAULT;
    public final boolean premultiplied;
    public final int sampleSize;

    /**
     * The constructor takes the sample size first and the flag second, which is the reverse of the
     * field order.
     */
    public DecodeOptions(int sampleSizeValue, boolean premultipliedValue) {
        this.premultiplied = premultipliedValue;
        this.sampleSize = sampleSizeValue;
    }

    static {
        DecodeOptions decodeOptions = new DecodeOptions(0, false);
        DEFAULT = decodeOptions;
    }
}
