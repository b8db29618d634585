/*
 * Restart lambda that re-invokes BannersKt.Banner with the three stored flags, the nullable badge
 * count and the Modifier, passed in the order they were captured.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerStateLambda implements Function2 {
    public final boolean visible;
    public final boolean enabled;
    public final boolean dismissible;
    public final Integer badgeCount;
    public final androidx.compose.ui.Modifier modifier;

    public BannerStateLambda(boolean z, boolean z2, boolean z3, Integer num, androidx.compose.ui.Modifier modifier, int i) {
        this.visible = z;
        this.enabled = z2;
        this.dismissible = z3;
        this.badgeCount = num;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The received Integer goes no further than the getClass null check. Banner always gets
        // the fixed mask updateChangedFlags(1).
        BannersKt.Banner(this.visible, this.enabled, this.dismissible, this.badgeCount, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
