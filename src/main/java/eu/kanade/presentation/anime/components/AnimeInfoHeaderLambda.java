package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.Anime;

/**
 * Chooses the compact or expanded header from the isExpanded value captured at construction.
 */
public final class AnimeInfoHeaderLambda implements Function2 {
    public final boolean isExpanded;
    public final float alpha;
    public final Anime anime;
    public final Double score;
    public final String title;
    public final boolean isFavorite;
    public final Function0 onClick;
    public final Function2 content;

    public AnimeInfoHeaderLambda(boolean z, float f, Anime anime, Double d, String str, boolean favorite, Function0 function0, Function2 function2) {
        this.isExpanded = z;
        this.alpha = f;
        this.anime = anime;
        this.score = d;
        this.title = str;
        this.isFavorite = favorite;
        this.onClick = function0;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // read the header file's markdown annotator (a renderer not served here) to initialise it
        // The test uses the low two bits of the incoming int. An intValue of 2 gives false as the
        // second argument, and 0, 1 or 3 give true. A header is drawn only when this call returns
        // true.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            boolean z = this.isExpanded;
            float f = this.alpha;
            Anime anime = this.anime;
            Double d = this.score;
            String str = this.title;
            boolean favorite = this.isFavorite;
            Function0 function0 = this.onClick;
            Function2 function2 = this.content;
            if (!z) {
                // Each branch opens with its own numeric key and closes with p(false). Keep the
                // keys distinct and the open/close pairs balanced.
                composer.startReplaceGroup(1079586388);
                // Both header variants receive 0 as the final int, not the incoming value.
                AnimeInfoHeaderKt.CompactInfoHeader(f, anime, d, str, favorite, function0, function2, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1079980212);
                AnimeInfoHeaderKt.ExpandedInfoHeader(f, anime, d, str, favorite, function0, function2, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
