package app.textfield;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * All other calls pass straight to the wrapped target; only the two overrides change behaviour.
 */
public final class FilteringInputConnection extends InputConnectionWrapper {

    /**
     * mutable is handed to InputConnectionWrapper and decides whether setTarget may replace the
     * target later.
     */
    public FilteringInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        // Private commands from the IME are reported as handled without acting on them
        return true;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Rich content commits are refused
        return false;
    }
}
