/*
 * Tracks remember observers in a growable vector that starts empty with room for sixteen.
 * Remembering and forgetting do nothing here. On abandonment it unwraps each
 * RememberObserverHolder entry in index order, removes its observer from the shared set, then
 * forwards onAbandoned to it.
 */
package app.compose;

import java.util.Set;

import runtime.RememberObserver;
import runtime.RememberObserverHolder;

import collection.MutableVector;

public final class ObserverSetHolder implements RememberObserver {
    public final Set observers;
    public final MutableVector entries;

    public ObserverSetHolder(Set observers) {
        this.observers = observers;
        this.entries = new MutableVector(new RememberObserverHolder[16], 0);
    }

    @Override
    public final void onRemembered() {

    }

    @Override
    public final void onForgotten() {

    }

    @Override
    public final void onAbandoned() {
        MutableVector entries = this.entries;
        Object[] content = entries.content;
        int size = entries.size;
        for (int i = 0; i < size; i++) {
            RememberObserver observer = ((RememberObserverHolder) content[i]).wrapped;
            observers.remove(observer);
            observer.onAbandoned();
        }
    }
};
