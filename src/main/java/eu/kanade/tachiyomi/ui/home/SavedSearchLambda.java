/*
 * Composable slot chosen by classId: 0 draws a SavedSearch's name as text, and any other id
 * renders a Tab's content. Both cases skip their body through skipToGroupEnd when shouldExecute
 * declines. The target's type must match the classId, or the cast at the start of the branch
 * throws.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.source.model.SavedSearch;

public final class SavedSearchLambda implements Function2 {
    public final int classId;
    public final Object target;

    /**
     * Both arguments go straight into fields; nothing is checked until invoke casts target.
     */
    public SavedSearchLambda(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int id = this.classId;
        Object target = this.target;
        switch (id) {
            case 0: {
                SavedSearch savedSearch = (SavedSearch) target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                // If the low two bits of changed are 2, the name is not drawn and composer.skipToGroupEnd()
                // runs instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    app.compose.BridgesKt.Text(savedSearch.getName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The target is cast to Tab and held as a Screen, so Content resolves to the
                // Screen composable.
                cafe.adriel.voyager.core.screen.Screen screen = (cafe.adriel.voyager.navigator.tab.Tab) target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                HomeScreen instance = HomeScreen.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    // Content receives changed 0, not the flags passed to invoke.
                    screen.Content(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
