package app.context;

import android.content.Context;

/** Maps a context to a string label. */
public interface ContextLabeler {
    public String label(Context context);

    /**
     * Constant on the interface, so every implementor shares this one resolver instance.
     */
    public static final SliderStyle defaultResolver = SliderStyle.INSTANCE;
}
