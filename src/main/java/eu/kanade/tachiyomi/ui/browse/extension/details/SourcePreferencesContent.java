/*
 * Restart lambda for SourcePreferencesScreen.Content. When Compose invokes it, the received
 * Composer and the stored change flags, with bit 1 forced on, are passed back to Content. The
 * Integer argument is unboxed without being read, and both variant branches behave the same.
 */
package eu.kanade.tachiyomi.ui.browse.extension.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SourcePreferencesContent implements Function2 {
    public final int variant;
    public final SourcePreferencesScreen screen;
    /**
     * Flags from the first Content call, reused on every restart.
     */
    public final int changed;

    public SourcePreferencesContent(SourcePreferencesScreen sourcePreferencesScreen, int i, int i2) {
        this.variant = i2;
        this.screen = sourcePreferencesScreen;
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
