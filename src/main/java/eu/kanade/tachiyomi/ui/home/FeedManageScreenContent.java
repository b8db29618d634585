package eu.kanade.tachiyomi.ui.home;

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
        t1.s_2 composer;
        int changed;
        switch (variant) {
            case 0:
                composer = (t1.s_2) composerArg;
                ((Integer) changedArg).intValue();
                feedManageScreen = this.screen;
                changed = this.changed;
                // changedArg is unboxed and discarded. The stored changed is sent with bit 0 set,
                // e.g. 0 becomes 1.
                feedManageScreen.Content(t1.b_2.v(changed | 1), composer);
                return Unit.INSTANCE;
            default:
                composer = (t1.s_2) composerArg;
                ((Integer) changedArg).intValue();
                feedManageScreen = this.screen;
                changed = this.changed;
                feedManageScreen.Content(t1.b_2.v(changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
