/*
 * Re-runs GlobalSearchScreen.Content with a composer supplied at call time, as the two-argument
 * function Compose calls to restart a composable. It keeps the screen and the change flags given
 * at construction, and each call draws that screen with those stored flags plus bit 0.
 */
package eu.kanade.tachiyomi.ui.browse.source.globalsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GlobalSearchScreenContent implements Function2 {
    public final int variant;
    public final GlobalSearchScreen screen;
    public final int changed;

    public GlobalSearchScreenContent(GlobalSearchScreen globalSearchScreen, int changed, int variant) {
        this.variant = variant;
        this.screen = globalSearchScreen;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        GlobalSearchScreen globalSearchScreen;
        Composer composer;
        int changed;
        // Case 0 and default run identical steps, so the stored variant has no effect on what is
        // drawn.
        switch (variant) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                globalSearchScreen = this.screen;
                changed = this.changed;
                // ORing 1 sets bit 0 of the stored flags before updateChangedFlags adjusts them.
                // Bit 0 is the same bit the other composables in this code pass to shouldExecute
                // as its second argument.
                globalSearchScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                globalSearchScreen = this.screen;
                changed = this.changed;
                globalSearchScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
