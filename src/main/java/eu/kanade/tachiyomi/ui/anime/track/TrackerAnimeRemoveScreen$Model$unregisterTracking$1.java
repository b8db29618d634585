/*
 * Runs TrackerAnimeRemoveScreen.Model.unregister for one tracker id as a two-argument function;
 * the first argument is ignored and the second is passed on as the continuation.
 */
package eu.kanade.tachiyomi.ui.anime.track;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The launched body of TrackerRemoveAction that removes the stored entry of one tracker. */
public final class TrackerAnimeRemoveScreen$Model$unregisterTracking$1 implements Function2 {
    private final TrackerAnimeRemoveScreen.Model model;
    private final long serviceId;

    /**
     * The completion argument is not kept.
     */
    public TrackerAnimeRemoveScreen$Model$unregisterTracking$1(TrackerAnimeRemoveScreen.Model model, long serviceId, Continuation completion) {
        this.model = model;
        this.serviceId = serviceId;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return model.unregister(serviceId, (Continuation) continuation);
    }
}
