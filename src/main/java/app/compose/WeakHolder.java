/*
 * Holds one object weakly, so it does not keep it alive.
 */
package app.compose;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference {

    public WeakHolder(Object obj) {
        super(obj);
    }

}
