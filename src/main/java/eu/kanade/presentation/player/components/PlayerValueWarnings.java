package eu.kanade.presentation.player.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui2.pf;

import t1.s_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * Shows up to two texts: one when value exceeds 10 and one when it is below threshold. Both can
 * appear together. A NaN value fails both tests and shows neither.
 */
public final class PlayerValueWarnings implements Function2 {
    public final float value;
    public final float threshold;

    public PlayerValueWarnings(float value, float threshold) {
        this.value = value;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int intValue = (Integer) changedArg;
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            float f = this.value;
            if (f > 10.0f) {
                // Each if emits exactly one composer.Z call and is followed by one
                // composer.p(false). Keep them one-to-one when adding branches.
                composer.Z(384345838);
                pf.b(LocalizeKt.stringResource(MR.strings.playerSheetsSubMiscTitle, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.Z(-975439438);
            }
            composer.p(false);
            if (f < this.threshold) {
                composer.Z(384348912);
                pf.b(LocalizeKt.stringResource(MR.strings.prefShowSystemBar, composer), null, 0L, 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.Z(-975439438);
            }
            composer.p(false);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
