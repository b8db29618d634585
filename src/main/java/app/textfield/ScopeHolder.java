/*
 * Keeps one coroutine scope, fixed at construction, as a single object that can be passed around.
 */
package app.textfield;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder {
    public final CoroutineScope scope;

    public ScopeHolder(CoroutineScope scope) {
        this.scope = scope;
    }
}
