/*
 * Holds a single Paint created once at class load and shared by every user of the class.
 */
package app.image;

import android.graphics.Paint;

public abstract class PaintHolder {
    public static final Paint paint;

    static {
        // ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG
        Paint defaultPaint = new Paint(3);
        paint = defaultPaint;
    }
}
