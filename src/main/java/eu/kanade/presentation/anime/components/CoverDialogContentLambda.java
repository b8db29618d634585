/*
 * Wraps the cover dialog's body as a three-argument Compose lambda that takes padding, a composer
 * and change flags. It draws CoverDialogContent with the padding and the captured dismiss callback
 * and anime.
 */
package eu.kanade.presentation.anime.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import tachiyomi.domain.anime.model.Anime;

/** The cover dialog's body: the anime's cover, full size; a tap on it closes the dialog. */
public final class CoverDialogContentLambda implements Function3 {
    public final Function0 onDismissRequest;
    public final Anime anime;

    public CoverDialogContentLambda(Function0 onDismissRequest, Anime anime) {
        this.onDismissRequest = onDismissRequest;
        this.anime = anime;
    }

    @Override
    public final Object invoke(Object rawPadding, Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // There is no skip check here: the body is drawn on every invocation, and rawChanged is
        // ignored in favour of flags of 0.
        AnimeCoverDialogKt.CoverDialogContent((PaddingValues) rawPadding, this.onDismissRequest, this.anime, composer, 0);
        return Unit.INSTANCE;
    }
}
