/*
 * Pairs a Lifecycle with an initially empty, mutable list of pending entries.
 */
package app.activity.result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class PendingLaunches {
    public final Lifecycle lifecycleOwner;
    public final ArrayList pending;

    public PendingLaunches(Lifecycle lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.pending = new ArrayList();
    }
}
