package app.textfield;

import java.util.concurrent.atomic.AtomicReference;

import app.runtime.State;

public final class PendingInputState {
    public final boolean enabled;
    public final AtomicReference pendingRef;
    public final State lastValue;

    public PendingInputState(boolean enabled) {
        this.enabled = enabled;
        // Starts with nothing pending; the atomic reference allows swaps without locking.
        this.pendingRef = new AtomicReference(null);
        this.lastValue = new State(0.0f);
    }
}
