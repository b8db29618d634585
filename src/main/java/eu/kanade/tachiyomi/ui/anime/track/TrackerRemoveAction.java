/*
 * Confirms a tracker removal. It launches an IO coroutine that unregisters tracking for the
 * screen's serviceId and, when requested, a second one that deletes the entry from the service,
 * then pops the navigator. Both jobs start in the model's screen-model scope before the pop, and
 * invoke does not wait for them.
 */
package eu.kanade.tachiyomi.ui.anime.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import cafe.adriel.voyager.core.model.ScreenModelKt;
import cafe.adriel.voyager.navigator.Navigator;

import tachiyomi.core.common.util.lang.CoroutinesExtensionsKt;

public final class TrackerRemoveAction implements Function0 {
    public final TrackerAnimeRemoveScreen.Model model;
    public final TrackerAnimeRemoveScreen screen;
    public final Navigator navigator;
    public final MutableState deleteFromService;

    public TrackerRemoveAction(TrackerAnimeRemoveScreen.Model model, TrackerAnimeRemoveScreen trackerAnimeRemoveScreen, MutableState mutableState, Navigator navigator) {
        this.model = model;
        this.screen = trackerAnimeRemoveScreen;
        this.navigator = navigator;
        this.deleteFromService = mutableState;
    }

    @Override
    public final Object invoke() {
        long j = this.screen.serviceId;
        TrackerAnimeRemoveScreen.Model model = this.model;
        CoroutinesExtensionsKt.launchIO(ScreenModelKt.getScreenModelScope(model), new TrackerAnimeRemoveScreen$Model$unregisterTracking$1(model, j, null));
        // deleteFromService holds a Boolean, and deletion on the service is requested only when it
        // is true at the moment of confirmation.
        if (((Boolean) this.deleteFromService.getValue()).booleanValue()) {
            CoroutinesExtensionsKt.launchIO(ScreenModelKt.getScreenModelScope(model), new TrackerAnimeRemoveScreen$Model$deleteAnimeFromService$1(model, null));
        }
        this.navigator.pop();
        return Unit.INSTANCE;
    }
}
