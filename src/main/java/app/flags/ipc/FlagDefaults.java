/*
 * Exposes a zero default-flags constant, assigned in the static initializer.
 */
package app.flags.ipc;

public abstract class FlagDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        ClassLoader classLoader = FlagDefaults.class.getClassLoader();
    }
}
