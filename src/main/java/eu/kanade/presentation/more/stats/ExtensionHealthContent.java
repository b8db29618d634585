package eu.kanade.presentation.more.stats;

import eu.kanade.tachiyomi.network.model.ExtensionHealth;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;
import app.ui2.qh_2;
import app.ui2.rh_2;

import p3.t0_2;

/**
 * Two lambdas share this class, and the constructor used fixes the variant. Only the one-argument
 * constructor reaches the text branch.
 */
public final class ExtensionHealthContent implements Function2 {
    public final int variant;
    public final ExtensionHealth extensionHealth;

    // Content lambda that shows the entry's type as text
    public ExtensionHealthContent(ExtensionHealth extensionHealth) {
        this.variant = 1;
        this.extensionHealth = extensionHealth;
    }

    // Restart lambda for the extension health item
    public ExtensionHealthContent(ExtensionHealth extensionHealth, int changed) {
        this.variant = 0;
        this.extensionHealth = extensionHealth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    t1.s_2 composer = (t1.s_2) composerArg;
                    int flags = t1.b_2.v(1);
                    ExtensionReportScreenKt.ExtensionHealthItem(this.extensionHealth, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    t1.s_2 composer = (t1.s_2) composerArg;
                    int intValue = (Integer) changedArg;
                    // The second argument is false only when the low two bits of changedArg are
                    // exactly 2, as for 2 or 6. Otherwise the text path runs.
                    if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                        String str = this.extensionHealth.type;
                        f2.s_2 modifier = androidx.compose.foundation.layout.a_2.n(f2.p_2.b, 6, 2);
                        t0_2 style = ((qh_2) composer.j(rh_2.a)).o;
                        pf.b(str, modifier, 0L, 0L, null, t3.k.q, t3.d_2.d, 0L, null, 0L, 0, false, 0, 0, null, style,
                                composer, 196656, 0, 65436);
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
