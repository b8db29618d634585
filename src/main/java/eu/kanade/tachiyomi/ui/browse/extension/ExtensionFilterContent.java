/*
 * Restart lambda for ExtensionFilterScreen.Content. Compose calls invoke with a Composer and an
 * Integer, and both variant branches re-enter Content with the stored change flags OR-ed with 1,
 * the bit Compose treats as a forced call. The Integer is unboxed but never used.
 */
package eu.kanade.tachiyomi.ui.browse.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExtensionFilterContent implements Function2 {
    public final int variant;
    public final ExtensionFilterScreen screen;
    /**
     * Flags from the first Content call, reused on each restart.
     */
    public final int changed;

    public ExtensionFilterContent(ExtensionFilterScreen extensionFilterScreen, int i, int i2) {
        this.variant = i2;
        this.screen = extensionFilterScreen;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                this.screen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                this.screen.Content(composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
