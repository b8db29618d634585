package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * Dispatches on kind: 0, 1 and 2 draw the primary, secondary and tertiary banner. Any other value
 * draws the app bar, including the 3 set by the second constructor.
 */
public final class BannerActionLambda implements Function2 {
    public final int kind;
    public final f2.s_2 content;

    public BannerActionLambda(f2.s_2 modifier, int i, int i2) {
        this.kind = i2;
        this.content = modifier;
    }

    public BannerActionLambda(f2.s_2 modifier, TabContent tabContent) {
        this.kind = 3;
        this.content = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                t1.s_2 composer = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                BannersKt.BannerPrimary(this.content, composer, t1.b_2.v(1));
                return Unit.INSTANCE;
            case 1:
                t1.s_2 composer2 = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                BannersKt.BannerSecondary(this.content, composer2, t1.b_2.v(1));
                return Unit.INSTANCE;
            case 2:
                t1.s_2 composer3 = (t1.s_2) obj;
                ((Integer) obj2).getClass();
                BannersKt.BannerTertiary(this.content, composer3, t1.b_2.v(1));
                return Unit.INSTANCE;
            default:
                t1.s_2 composer4 = (t1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // P gets the low bit and whether the low two bits differ from 2 (6 gives false, 7
                // gives true). When it returns false, S runs instead of the app bar.
                if (composer4.P(intValue & 1, (intValue & 3) != 2)) {
                    AppBarKt.AppBar(LocalizeKt.stringResource(MR.strings.gettingStartedGuide, composer4), this.content, null, composer4, 384, 0);
                } else {
                    composer4.S();
                }
                return Unit.INSTANCE;
        }
    }
}
