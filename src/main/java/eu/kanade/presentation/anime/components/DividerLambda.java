package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.l2_2;
import app.ui2.q6_2;

/**
 * Draws painter tinted with color through q6_2.b. Case 0 adds a modifier built with 16 and passes
 * color through l2_2.b first, while the other cases pass color unchanged.
 */
public final class DividerLambda implements Function2
{
    public final int caseIndex;
    public final s2.f_2 painter;
    public final long color;

    public Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 0: {
                final t1.s_2 composer = (t1.s_2)o;
                final int intValue = (Integer)o2;
                // only reads the field so its file class gets initialized
                final float padding = AnimeEpisodeListItemKt.Padding;
                // If the low two bits of intValue equal 2, nothing is drawn and S() is called
                // instead. All three cases follow this rule.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    final f2.s_2 modifier = androidx.compose.foundation.layout.a_2.m(f2.p_2.b, 16);
                    final long consume = l2_2.b(this.color, composer);
                    q6_2.b(this.painter, null, modifier, consume, composer, 432, 0);
                }
                else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final t1.s_2 composer2 = (t1.s_2)o;
                final int intValue2 = (Integer)o2;
                if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Cases 1 and 2 differ only in the flag int passed to q6_2.b, 3120 here
                    // against 48 there.
                    q6_2.b(this.painter, null, null, this.color, composer2, 3120, 4);
                }
                else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                final t1.s_2 composer3 = (t1.s_2)o;
                final int intValue3 = (Integer)o2;
                if (composer3.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    q6_2.b(this.painter, null, null, this.color, composer3, 48, 4);
                }
                else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * The two-argument form always selects case 0.
     */
    public DividerLambda(final long color, final s2.f_2 painter) {
        this.caseIndex = 0;
        this.color = color;
        this.painter = painter;
    }
    
    public DividerLambda(final s2.f_2 painter, final long color, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.painter = painter;
        this.color = color;
    }
}
