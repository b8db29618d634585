/*
 * Holds one shared float, defaultPadding, set to 48 once at class load.
 */
package app.compose.state;

public abstract class LayoutConstants {
    public static final float defaultPadding;

    static {
        defaultPadding = 48;
    }
}
