/*
 * Composes the chip for one index of the Anime4K mode row. It takes the Mode's enum name and marks
 * the chip selected when that name equals the state's value. On click it writes the name to the
 * state and the anime4kMode preference, then calls applyAnime4K. The four fields are set once by
 * the constructor and shared by every item of the row.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.panels;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import eu.kanade.tachiyomi.ui.player.PlayerViewModelKt;
import eu.kanade.tachiyomi.ui.player.settings.DecoderPreferences;
import eu.kanade.tachiyomi.ui.player.utils.Anime4KManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * One Anime4K mode of the row: a chip, selected when it is the state's mode; choosing it keeps it and applies the shaders.
 */
public final class VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$4 implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final List items;
    public final DecoderPreferences preferences;
    public final Anime4KManager manager;
    public final MutableState state;

    public VideoFiltersPanelKt$Anime4KCard$lambda$7$0$3$0$$inlined$items$default$4(List items, DecoderPreferences preferences, Anime4KManager manager, MutableState state) {
        this.items = items;
        this.preferences = preferences;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        // The items must be Anime4KManager.Mode values; the cast throws otherwise.
        String name = ((Anime4KManager.Mode) items.get(index)).name();
        // name.equals(null) is false, so a null state selects no chip.
        VideoFiltersPanelKt.Anime4KChip(name, name.equals(state.getValue()), () -> {
            state.setValue(name);
            preferences.anime4kMode().set(name);
            // applyAnime4K gets only the preferences, so the name is stored before the call.
            PlayerViewModelKt.applyAnime4K(preferences, manager, false);
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
