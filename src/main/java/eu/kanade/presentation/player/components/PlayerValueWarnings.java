/*
 * Content lambda that shows up to two warning texts for a value: one string when the value is
 * above 10, and another when it is below the threshold. The two checks are independent. A value of
 * 12 with a threshold of 20 shows both texts, and a value of 5 with a threshold of 3 shows
 * neither.
 */
package eu.kanade.presentation.player.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;

import androidx.compose.runtime.Composer;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class PlayerValueWarnings implements Function2 {
    public final float value;
    public final float threshold;

    public PlayerValueWarnings(float value, float threshold) {
        this.value = value;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The value is read once into f, so both checks use the same number.
            float f = this.value;
            if (f > 10.0f) {
                // Each if emits exactly one startReplaceGroup call and is followed by one
                // composer.endReplaceGroup(). Keep them one-to-one when adding branches.
                composer.startReplaceGroup(384345838);
                BridgesKt.Text(LocalizeKt.stringResource(MR.strings.INSTANCE.getPlayer_sheets_sub_misc_title(), composer), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                // Each else branch opens an empty group, so the group nesting has the same shape
                // whether or not the text is shown.
                composer.startReplaceGroup(-975439438);
            }
            composer.endReplaceGroup();
            // The check is strict: a value equal to the threshold shows no second text.
            if (f < this.threshold) {
                composer.startReplaceGroup(384348912);
                BridgesKt.Text(LocalizeKt.stringResource(MR.strings.INSTANCE.getPref_show_system_bar(), composer), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.startReplaceGroup(-975439438);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
