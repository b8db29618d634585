package eu.kanade.presentation.library.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.j2_2;
import app.ui2.l2_2;
import app.ui2.pf;
import app.ui2.q6_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * Three renderings of count, chosen by kind. 0 is plain number text, 1 is a tinted icon, and any
 * other value is a formatted string with count as its argument.
 */
public final class CountLabelLambda implements Function2 {
    public final int kind;
    public final int count;

    /**
     * count comes first and kind second, the reverse of the field order.
     */
    public CountLabelLambda(int i, int i2) {
        this.kind = i2;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                t1.s_2 composer2 = (t1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.P(intValue & 1, (intValue & 3) != 2)) {
                    // String.valueOf shows zero and negatives as they are, e.g. -1 renders as
                    // "-1".
                    pf.b(String.valueOf(this.count), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            case 1:
                t1.s_2 composer3 = (t1.s_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer3.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    s2.f_2 icon = yb.d_2.n();
                    // Full tint when there is a count, dimmed tint otherwise
                    long tint;
                    // Zero and negative counts both take the dimmed branch.
                    if (this.count > 0) {
                        // Each branch opens with Z under its own key and closes with p(false)
                        // before the icon is drawn.
                        composer3.Z(-1281689560);
                        tint = ((j2_2) composer3.j(l2_2.a)).a;
                        composer3.p(false);
                    } else {
                        composer3.Z(-1281594669);
                        // Dimmed tint is colour q at alpha 0.3.
                        tint = m2.t_2.b(((j2_2) composer3.j(l2_2.a)).q, 0.3f);
                        composer3.p(false);
                    }
                    // The content description is empty.
                    q6_2.b(icon, "", null, tint, composer3, 48, 4);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            default:
                t1.s_2 composer4 = (t1.s_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.P(intValue3 & 1, (intValue3 & 3) != 2)) {
                    int i2 = this.count;
                    // Only exactly zero picks the first resource; any other value, negatives
                    // included, picks the second. Both get count as a boxed Integer argument.
                    pf.b(LocalizeKt.stringResourceWithArgs(i2 == 0 ? MR.strings.playerSheetsStatsPageTitle : MR.strings.playerSheetsTracksOff, new Object[]{Integer.valueOf(i2)}, composer4), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                } else {
                    composer4.S();
                }
                return Unit.INSTANCE;
        }
    }
}
