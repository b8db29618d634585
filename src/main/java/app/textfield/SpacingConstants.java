/*
 * Holds one shared float, defaultSpacing, set to 2 once at class load.
 */
package app.textfield;

public abstract class SpacingConstants {
    public static final float defaultSpacing;

    static {
        defaultSpacing = 2;
    }
}
