/*
 * Shows one localized message in a Compose slot. invoke receives the Composer and change flags and
 * either emits a Text built from the pref_update_only_in_release_period string, with the stored
 * text as its only format argument, or skips the group when Compose reports nothing to redo.
 */
package eu.kanade.tachiyomi.ui.anime.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;

import androidx.compose.runtime.Composer;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class TrackMessageContent implements Function2 {
    /**
     * Set once in the constructor and read on every execution, so the message always shows the
     * value this lambda was built with.
     */
    public final String text;

    public TrackMessageContent(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // For obj2 equal to 2 this calls shouldExecute(false, 0), and for 3 shouldExecute(true, 1).
        // skipToGroupEnd() runs only when it returns false.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            BridgesKt.Text(LocalizeKt.stringResource(MR.strings.INSTANCE.getPref_update_only_in_release_period(), new Object[]{this.text}, composer), null, 0L, 0L, null, null, null, 0L, null, 3, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
