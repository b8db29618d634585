/*
 * Singleton three-argument body that takes a ContextMenuColors, a composer and a bit mask, emits
 * one BoxLayout.a box tinted with the colors' iconColor, and always returns Unit.
 */
package app.ui.compose2;

import app.ui.compose4.BoxLayout;

import f2.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import m2.ComposeShape;

import t1.s_2;

public final class ContextMenuContent implements Function3 {
    public static final ContextMenuContent instance = new ContextMenuContent();

    @Override
    public final Object invoke(Object colors, Object composer, Object bits) {
        ContextMenuColors colorsTyped = (ContextMenuColors)colors;
        s_2 composerTyped = (s_2)composer;
        int bitsInt = ((Number)bits).intValue();
        // When bits 1 and 2 are both clear, this sets 4 if composerTyped.f accepts the colors and
        // 2 otherwise. For example, bits 0 with f true becomes 4, and 4 & 19 is 0, not 18, so P
        // gets true.
        if(((bitsInt & 6) == 0)) bitsInt |= (composerTyped.f(colorsTyped)) ? 4 : 2;

        if(composerTyped.P(1 & bitsInt, (bitsInt & 19) != 18)) {
            // Full-width divider line in the icon color
            BoxLayout.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.a_2.o(Modifier2.b,
                    0f, ContextMenuDimens.iconPadding, 1), 1f), ContextMenuDimens.dividerHeight), colorsTyped.iconColor, ComposeShape.a), composerTyped, 0);
        } else {
        	composerTyped.S();
        }

        return Unit.INSTANCE;
    }
}
