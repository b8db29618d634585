/*
 * Composable lambda that dispatches on kind. Kinds 0, 1 and 2 restart BannerPrimary,
 * BannerSecondary and BannerTertiary with the stored Modifier, and any other kind draws an AppBar
 * titled with the localized getting-started string. The first constructor takes kind from its
 * third argument. The second always sets kind 3, which reaches the AppBar branch.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class BannerActionLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier content;

    public BannerActionLambda(androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.content = modifier;
    }

    public BannerActionLambda(androidx.compose.ui.Modifier modifier, TabContent tabContent) {
        this.kind = 3;
        this.content = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only checked by getClass, which throws on null. The
                // banner is called with updateChangedFlags(1) rather than with the incoming mask,
                // and kinds 1 and 2 do the same.
                BannersKt.BannerPrimary(this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                BannersKt.BannerSecondary(this.content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                BannersKt.BannerTertiary(this.content, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Unlike kinds 0 to 2, this branch honours the incoming mask: when its low two
                // bits are 2 the composer may skip, and the AppBar is not rebuilt.
                if (composer4.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    AppBarKt.AppBar(LocalizeKt.stringResource(MR.strings.INSTANCE.getGetting_started_guide(), composer4), this.content, null, composer4, 384);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
