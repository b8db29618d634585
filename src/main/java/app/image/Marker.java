/*
 * Empty marker type. INSTANCE is the shared instance, but the public constructor still allows
 * others to be made.
 */
package app.image;

public final class Marker {
    public static final Marker INSTANCE = new Marker();

    public Marker() {
    }
}
