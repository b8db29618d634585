/*
 * Caches the main looper thread's id once at class load, falling back to -1 if the lookup throws.
 */
package app.compose;

public abstract class MainThreadId {
    public static final long mainThreadId;
    static {
        long value;
        try {
            value = android.os.Looper.getMainLooper().getThread().getId();
        }catch (Exception ignore) {
            value = -1L;
        }

        mainThreadId = value;
    }
}
