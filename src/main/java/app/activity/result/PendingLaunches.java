package app.activity.result;

import androidx.lifecycle.v_2;

import java.util.ArrayList;

/**
 * Ties a lifecycle owner to its pending entries. The list always starts empty.
 */
public final class PendingLaunches {
    public final v_2 lifecycleOwner;
    public final ArrayList pending;

    public PendingLaunches(v_2 lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.pending = new ArrayList();
    }
}
