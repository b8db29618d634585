/*
 * Supplies the two action rows of a subtitles sheet section as a composable function of a column
 * scope. Each call draws a row titled with the subtitle settings string and handed first, then a
 * row titled with the subtitle delay string and handed second. The callbacks are fixed at
 * construction and passed through unchanged on every call.
 */
package eu.kanade.presentation.category;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * The content of the subtitles sheet's section (kind 5, TracksSheetContent's): the subtitle
 * settings row, running [first], and the subtitle delay row, running [second].
 */
public final class CategoryContentLambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final Function0 first;
    public final Function0 second;
    public final int kind;

    public CategoryContentLambda(Function0 first, Function0 second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // The rows are drawn only when the composer says to execute. Otherwise skipToGroupEnd
        // keeps what this group drew last time.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // The rows are drawn in this order, settings above delay, each with a localized title
            // and its own callback.
            GenericTracksSheetKt.TrackActionRow(LocalizeKt.stringResource(MR.strings.INSTANCE.getPlayer_sheets_subtitles_settings_title(), composer), this.first, null, null, composer, 0);
            GenericTracksSheetKt.TrackActionRow(LocalizeKt.stringResource(MR.strings.INSTANCE.getPlayer_sheets_sub_delay_title(), composer), this.second, null, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
