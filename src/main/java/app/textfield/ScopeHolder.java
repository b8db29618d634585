package app.textfield;

import app.math.Polynomial;

/**
 * The scope reference is final and never changes after construction.
 */
public final class ScopeHolder {
    public final Polynomial scope;

    public ScopeHolder(Polynomial scope) {
        this.scope = scope;
    }
}
