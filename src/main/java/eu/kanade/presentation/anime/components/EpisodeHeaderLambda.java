package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.j2_2;
import app.ui2.l2_2;
import app.ui2.pf;
import app.ui2.q6_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * The third constructor argument selects one of four variants, and value and max mean different
 * things in each. In variants 0 and 1, max is used as the flags word.
 */
public final class EpisodeHeaderLambda implements Function2 {
    public final int variant;
    public final int value;
    public final int max;

    public EpisodeHeaderLambda(int i, int i2, int i3) {
        this.variant = i3;
        this.value = i;
        this.max = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int v = this.max;
        int i2 = this.value;
        switch (i) {
            case 0:
                t1.s_2 composer = (t1.s_2) obj;
                ((Integer) obj2).intValue();
                // Variants 0 and 1 make the same call, with bit 0 set on max; for example, max 4
                // becomes 5.
                EpisodeHeaderKt.EpisodeCountText(i2, t1.b_2.v(v | 1), composer);
                return Unit.INSTANCE;
            case 1:
                t1.s_2 composer2 = (t1.s_2) obj;
                ((Integer) obj2).intValue();
                EpisodeHeaderKt.EpisodeCountText(i2, t1.b_2.v(v | 1), composer2);
                return Unit.INSTANCE;
            case 2:
                t1.s_2 composer3 = (t1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer3.P(intValue & 1, (intValue & 3) != 2)) {
                    if (i2 > Integer.MAX_VALUE) {
                        composer3.Z(1960671988);
                        pf.b(LocalizeKt.b(MR.strings.playerSheetsSubMiscTitle, composer3), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                        composer3.p(false);
                    } else {
                        composer3.Z(648111180);
                        composer3.p(false);
                    }
                    // The second label shows only while value is below max. For example, value 3
                    // with max 5 shows it, but value 5 does not.
                    if (i2 < v) {
                        composer3.Z(1960675062);
                        pf.b(LocalizeKt.b(MR.strings.prefShowSystemBar, composer3), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                        composer3.p(false);
                    } else {
                        composer3.Z(648111180);
                        composer3.p(false);
                    }
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            default:
                t1.s_2 composer4 = (t1.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer4.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    s2.f_2 u = w2.c_2.u();
                    // last is max minus one. With max 5 (last 4), value 3 takes the first colour,
                    // and value 4 takes the q colour passed through m2.t_2.b with 0.3f. If max is
                    // Integer.MIN_VALUE, this wraps to Integer.MAX_VALUE.
                    int last = v - 1;
                    long j;
                    if (i2 < last) {
                        composer4.Z(1004911935);
                        j = ((j2_2) composer4.j(l2_2.a)).a;
                        composer4.p(false);
                    } else {
                        composer4.Z(1005006826);
                        j = m2.t_2.b(((j2_2) composer4.j(l2_2.a)).q, 0.3f);
                        composer4.p(false);
                    }
                    q6_2.b(u, "", null, j, composer4, 48, 4);
                } else {
                    composer4.S();
                }
                return Unit.INSTANCE;
        }
    }
}
