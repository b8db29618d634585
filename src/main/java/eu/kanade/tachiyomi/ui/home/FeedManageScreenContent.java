package eu.kanade.tachiyomi.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same shape as GlobalSearchScreenContent: both branches call FeedManageScreen.Content, so variant
 * has no effect.
 */
public final class FeedManageScreenContent implements Function2 {
    public final int variant;
    public final FeedManageScreen screen;
    public final int changed;

    public FeedManageScreenContent(FeedManageScreen feedManageScreen, int changed, int variant) {
        this.variant = variant;
        this.screen = feedManageScreen;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        FeedManageScreen feedManageScreen;
        Composer composer;
        int changed;
        switch (variant) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                feedManageScreen = this.screen;
                changed = this.changed;
                // changedArg is unboxed and discarded. The stored changed is sent with bit 0 set,
                // e.g. 0 becomes 1.
                feedManageScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                feedManageScreen = this.screen;
                changed = this.changed;
                feedManageScreen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
