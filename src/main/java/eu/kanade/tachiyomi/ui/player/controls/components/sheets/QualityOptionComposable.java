/*
 * Replays a VideoQualityLabel call with the video, the two booleans and the modifier captured at
 * construction, passing along the composer that invoke receives.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import eu.kanade.tachiyomi.animesource.model.Video;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QualityOptionComposable implements Function2 {
    public final Video $video;
    public final boolean $isInt;
    public final boolean $selected;
    public final Modifier $modifier;
    public final int flags;

    public QualityOptionComposable(Video video, boolean z, boolean z2, Modifier modifier, int i) {
        this.$video = video;
        this.$isInt = z;
        this.$selected = z2;
        this.$modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Bit 1 is set on the captured flags before updateChangedFlags, which forces this call to
        // recompose, so stored flags of 0 go in as 1.
        QualitySheetKt.VideoQualityLabel(this.$video, this.$isInt, this.$selected, this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
