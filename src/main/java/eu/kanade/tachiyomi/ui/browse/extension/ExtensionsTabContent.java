package eu.kanade.tachiyomi.ui.browse.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui2.db_2;
import app.ui2.pf;

import t1.s_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * target must match variant: 0 needs a Function0, and any other value needs a String. Otherwise
 * the cast throws ClassCastException.
 */
public final class ExtensionsTabContent implements Function2 {
    public final int variant;
    public final Object target;

    public ExtensionsTabContent(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Function0 function0 = (Function0) this.target;
                s_2 composer = (s_2) obj;
                int intValue = (Integer) obj2;
                // For obj2 equal to 2 this calls P(0, false), and for 3 it calls P(1, true). S()
                // runs only when P returns false.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // function0 is handed to db_2.p together with
                    // ComposableSingletons$ExtensionsTabKt.b and is not called here.
                    db_2.p(function0, null, false, null, null, null, ComposableSingletons$ExtensionsTabKt.b, composer, 805306368, 510);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) this.target;
                s_2 composer2 = (s_2) obj;
                int intValue = (Integer) obj2;
                if (composer2.P(intValue & 1, (intValue & 3) != 2)) {
                    // str is the only format argument of prefPlayerAdvanced.
                    pf.b(LocalizeKt.stringResource(MR.strings.prefPlayerAdvanced, new Object[]{str}, composer2), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
