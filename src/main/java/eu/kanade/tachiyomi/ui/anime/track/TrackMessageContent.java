package eu.kanade.tachiyomi.ui.anime.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;

import t1.s_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class TrackMessageContent implements Function2 {
    public final String text;

    public TrackMessageContent(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        int intValue = (Integer) obj2;
        // For obj2 equal to 2 this calls P(0, false), and for 3 it calls P(1, true). S() runs only
        // when P returns false.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            // text is the only format argument of prefUpdateOnlyInReleasePeriod.
            pf.b(LocalizeKt.stringResource(MR.strings.prefUpdateOnlyInReleasePeriod, new Object[]{this.text}, composer), null, 0L, 0L, null, null, null, 0L, new a4.k(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
