/*
 * Immutable float width and height, stored exactly as given.
 */
package app.ui;

public final class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
