/*
 * Wraps one of three composable anime-info calls in a two-argument function so it can be invoked
 * later with a Composer and a changed-flags value. The mode chosen at construction picks the
 * target: 0 draws AnimeInfoLarge, 1 draws AnimeInfoSmall, and any other value draws a grid item
 * from an AnimeCover. The second constructor always uses 2. The generic subject, extra and
 * callback fields hold different types per mode and are cast back inside invoke. Each mode
 * therefore only works with the constructor that fills those fields with matching types.
 */
package eu.kanade.presentation.anime.components;

import eu.kanade.presentation.library.components.CommonAnimeItemKt;
import eu.kanade.presentation.library.components.CoverItemContent;
import eu.kanade.presentation.library.components.TitleItemContent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tachiyomi.domain.anime.model.Anime;

public final class AnimeInfoHeaderFunction implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 and 1 come from the first constructor's mode
     * argument, and anything else falls through to the cover grid branch.
     */
    public final int mode;
    public final float scale;
    /**
     * Holds an Anime for modes 0 and 1, and a domain AnimeCover for the default branch.
     */
    public final Object subject;
    /**
     * Holds a Double for modes 0 and 1, and a Function3 slot content for the default branch.
     */
    public final Object extra;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Holds Function2 content for modes 0 and 1, and a Function3 passed to the grid layout in the
     * default branch.
     */
    public final Function callback;

    /**
     * The flags argument is not stored, so only mode decides the branch. A mode other than 0 or 1
     * here would later cast the Anime subject to AnimeCover and throw.
     */
    public AnimeInfoHeaderFunction(float scale, Anime subject, Double extra, String title, boolean enabled, Function0 onClick, Function2 callback, int flags, int mode) {
        this.mode = mode;
        this.scale = scale;
        this.subject = subject;
        this.extra = extra;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.callback = callback;
    }

    /**
     * Fixes mode to 2, so invoke always takes the default cover-grid branch for objects built
     * here.
     */
    public AnimeInfoHeaderFunction(tachiyomi.domain.anime.model.AnimeCover subject, Function3 extra, Function3 callback, boolean enabled, float scale, String title, Function0 onClick) {
        this.mode = 2;
        this.subject = subject;
        this.extra = extra;
        this.callback = callback;
        this.enabled = enabled;
        this.scale = scale;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int currentMode = this.mode;
        Function callbackFunction = this.callback;
        Object extraValue = this.extra;
        Object subjectValue = this.subject;
        switch (currentMode) {
            case 0: {
                Anime anime = (Anime) subjectValue;
                Double value = (Double) extraValue;
                Function2 content = (Function2) callbackFunction;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // This branch ignores the incoming changed argument and passes the callee a flags
                // value derived from the constant 1.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AnimeInfoHeaderKt.AnimeInfoLarge(this.scale, anime, value, this.title, this.enabled, this.onClick, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Anime anime = (Anime) subjectValue;
                Double value = (Double) extraValue;
                Function2 content = (Function2) callbackFunction;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AnimeInfoHeaderKt.AnimeInfoSmall(this.scale, anime, value, this.title, this.enabled, this.onClick, content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                tachiyomi.domain.anime.model.AnimeCover domainCover = (tachiyomi.domain.anime.model.AnimeCover) subjectValue;
                Function3 extraContent = (Function3) extraValue;
                Function3 callbackContent = (Function3) callbackFunction;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                // Unlike modes 0 and 1, this branch reads the caller's changed value and uses it
                // to decide whether to skip.
                int changed = (Integer) changedObject;
                float itemAlpha = CommonAnimeItemKt.ItemAlpha;
                // When the low two bits equal 2, the parameters are reported unchanged and the
                // first argument is false. For example, changed 2 gives false with bit 0 clear,
                // which lets the composer skip if it can. Changed 1 gives true, which makes the
                // body run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    AnimeCover.Companion companion = AnimeCover.Companion;
                    long id = domainCover.animeId;
                    // Resolves the presentation AnimeCover from the domain cover's animeId, and
                    // its color becomes the layout's color argument below.
                    AnimeCover cover = companion.fromId(id, composer, 0);
                    long color = cover.color;
                    CoverItemContent coverContent = new CoverItemContent(this.enabled, this.scale, cover, domainCover, 1);
                    int flags = 196992;
                    TitleItemContent titleContent = new TitleItemContent(this.title, this.onClick, 0);
                    // The cover and title contents are wrapped as remembered composable lambdas.
                    // The caller's extra and callback Function3 values go straight into the middle
                    // slots, and the leading null fills the layout's first parameter.
                    CommonAnimeItemKt.AnimeGridItemLayout(null, color, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(164587972, true, coverContent, composer, 54), extraContent, callbackContent, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1658835193, true, titleContent, composer, 54), composer, flags);
                } else {
                    // Skipping keeps the previously composed group, so none of the layout work
                    // above runs.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
