/*
 * Bundles an enabled flag fixed at construction, an AtomicReference starting at null for atomic
 * updates, and a Compose float state starting at 0.
 */
package app.textfield;

import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class PendingInputState {
    public final boolean enabled;
    public final AtomicReference pendingRef;
    public final MutableFloatState lastValue;

    public PendingInputState(boolean enabled) {
        this.enabled = enabled;
        this.pendingRef = new AtomicReference(null);
        // mutableFloatStateOf makes reads of lastValue inside snapshot observers track later
        // writes.
        this.lastValue = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
    }
}
