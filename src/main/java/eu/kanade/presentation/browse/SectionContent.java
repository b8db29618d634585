/*
 * Replays a titled section composable with its saved arguments. Action 0 redraws an extension
 * section, and any other code draws a tracks section from the player sheets. Both paths pass the
 * same title, modifier and content slot, and neither reads obj2.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SectionContent implements Function2 {
    public final int action;
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final Function3 content;
    /**
     * The changed flags saved from the first call. On replay, invoke ORs in bit 0 before calling
     * updateChangedFlags; for example, changed 4 becomes 5.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of both section calls.
     */
    public final int defaults;

    public SectionContent(final String title, final androidx.compose.ui.Modifier modifier, final Function3 content, final int changed, final int defaults, final int value) {
        this.action = value;
        this.title = title;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        final int action = this.action;
        switch (action) {
            case 0:
                final int changed = this.changed;
                final int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
                ExtensionsScreenKt.ExtensionSection(this.title, this.modifier, this.content, (androidx.compose.runtime.Composer)obj, c, this.defaults);
                return Unit.INSTANCE;
            default:
                final int changed2 = this.changed;
                final int v = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed2 | 0x1);
                GenericTracksSheetKt.TracksSection(this.title, this.modifier, this.content, (androidx.compose.runtime.Composer)obj, v, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
