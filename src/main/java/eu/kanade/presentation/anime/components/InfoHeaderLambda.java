package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.j2_2;
import app.ui2.k1;
import app.ui2.l2_2;
import app.ui2.nd_2;
import app.ui2.z1_2;

import t1.g3_2;

/**
 * Case 0 builds a chip whose colours come from the theme, with fixed fallbacks. The default case
 * is reached through the four-argument constructor and delegates to TagChip.
 */
public final class InfoHeaderLambda implements Function2
{
    public final int caseIndex;
    public final Function0 onClick;
    public final f2.s_2 modifier;
    public final String title;

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final String title = this.title;
        switch (this.caseIndex) {
            case 0: {
                final t1.s_2 composer = (t1.s_2)p1;
                final int changed = (Integer)p2;
                // only reads the field so its file class gets initialized
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // only reads the field so its class gets initialized
                    final float chipSize = nd_2.a;
                    final g3_2 localColors = l2_2.a;
                    final long containerColor = ((j2_2) composer.j(localColors)).G;
                    final long labelColor = ((j2_2) composer.j(localColors)).q;
                    // Only containerColor and labelColor come from the theme. This one fixed value
                    // fills the six remaining colour slots unless it equals 16L.
                    final long otherColor = m2.t_2.l;
                    // base is read from the same local colours and supplies every fallback. It is
                    // computed even when no slot ends up using it.
                    final k1 base = z1_2.g((j2_2) composer.j(localColors));
                    // where a color equals 16L the base color is taken instead
                    final long color1 = containerColor == 16L ? base.a : containerColor;
                    final long color2 = labelColor == 16L ? base.b : labelColor;
                    final long color3 = otherColor != 16L ? otherColor : base.c;
                    final long color4 = otherColor != 16L ? otherColor : base.d;
                    final long color5 = otherColor != 16L ? otherColor : base.e;
                    final long color6 = otherColor != 16L ? otherColor : base.f;
                    final long color7 = otherColor != 16L ? otherColor : base.g;
                    final long color8 = otherColor == 16L ? base.h : otherColor;
                    // The k1 arguments keep slot order: container, label, then the six slots
                    // filled from otherColor or base.
                    final k1 colors = new k1(color1, color2, color3, color4, color5, color6, color7, color8);
                    // title is captured by the label lambda, so the chip text is the title given
                    // at construction.
                    final b2.u_2 label = b2.v_2.e(579730170, new ChipLabelLambda(title, 1), composer);
                    z1_2.e(this.onClick, label, this.modifier, false, null, colors, null, null, composer, 100663344);
                }
                else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                final t1.s_2 composer2 = (t1.s_2)p1;
                ((Number)p2).intValue();
                // The fixed value 49 goes through v whatever the incoming second argument holds.
                AnimeInfoHeaderKt.TagChip(title, this.modifier, this.onClick, composer2, t1.b_2.v(49));
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * This constructor always selects the TagChip case.
     */
    public InfoHeaderLambda(final String title, final f2.s_2 modifier, final Function0 onClick, final int changed) {
        this.caseIndex = 1;
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
    }
    
    public InfoHeaderLambda(final Function0 onClick, final f2.s_2 modifier, final String title) {
        this.caseIndex = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.title = title;
    }
}
