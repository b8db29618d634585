package eu.kanade.tachiyomi.ui.player.controls.components.sheets;

import eu.kanade.tachiyomi.animesource.model.Video;

import f2.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls VideoQualityLabel again with the captured video, both booleans and the modifier. The
 * second invoke argument is ignored.
 */
public final class QualityOptionComposable implements Function2 {
    public final Video $video;
    public final boolean $isInt;
    public final boolean $selected;
    public final s_2 $modifier;
    public final int flags;

    public QualityOptionComposable(Video video, boolean z, boolean z2, s_2 modifier, int i) {
        this.$video = video;
        this.$isInt = z;
        this.$selected = z2;
        this.$modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2) composerArg;
        // The stored flags are OR-ed with 1 before conversion, so 0 goes on as 1.
        QualitySheetKt.VideoQualityLabel(this.$video, this.$isInt, this.$selected, this.$modifier, composer, t1.b_2.v(this.flags | 1));
        return Unit.INSTANCE;
    }
}
