package eu.kanade.tachiyomi.ui.anime.track;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The launched body of TrackerRemoveAction that removes the entry from the tracker's list. */
public final class TrackerAnimeRemoveScreen$Model$deleteAnimeFromService$1 implements Function2 {
    private final TrackerAnimeRemoveScreen.Model model;

    public TrackerAnimeRemoveScreen$Model$deleteAnimeFromService$1(TrackerAnimeRemoveScreen.Model model, Continuation completion) {
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return model.deleteFromService((Continuation) continuation);
    }
}
