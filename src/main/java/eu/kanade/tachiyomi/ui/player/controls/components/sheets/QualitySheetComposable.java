/*
 * Replays a VideoQualityItem call for one video row, passing the captured video, its state, the
 * selected and enabled flags, the click callback and the modifier together with the composer
 * handed to invoke.
 */
package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import eu.kanade.tachiyomi.animesource.model.Video;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QualitySheetComposable implements Function2 {
    public final Video $video;
    public final Video.State $state;
    public final boolean $selected;
    public final Function0 $onClick;
    public final boolean $enabled;
    public final Modifier $modifier;

    public QualitySheetComposable(Video video, Video.State state, boolean z, Function0 function0, boolean z2, Modifier modifier, int i) {
        this.$video = video;
        this.$state = state;
        this.$selected = z;
        this.$onClick = function0;
        this.$enabled = z2;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The changed flags are a fixed value here; the constructor's int is not used.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
        // The argument order must match VideoQualityItem's parameters: $selected comes before
        // $onClick and $enabled after it, so swapping the two booleans would still compile but
        // would change the row.
        QualitySheetKt.VideoQualityItem(this.$video, this.$state, this.$selected, this.$onClick, this.$enabled, this.$modifier, composer, i);
        return Unit.INSTANCE;
    }
}
