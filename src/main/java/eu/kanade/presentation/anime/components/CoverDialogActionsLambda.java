/*
 * Wraps the cover dialog's bottom bar as a Compose lambda object that takes a composer and change
 * flags. It captures its callbacks and flags when it is built. Each invocation draws
 * CoverDialogActions with them.
 */
package eu.kanade.presentation.anime.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.anime.model.Anime;

/** The cover dialog's bottom bar: close on one side, share, save and edit on the other. */
public final class CoverDialogActionsLambda implements Function2 {
    public final Function0 onDismissRequest;
    public final Function0 onShareClick;
    public final Function0 onSaveClick;
    public final Function1 onEditClick;
    public final Anime anime;
    public final boolean isCustomCover;

    public CoverDialogActionsLambda(Function0 onDismissRequest, Function0 onShareClick, Function0 onSaveClick, Function1 onEditClick, Anime anime, boolean isCustomCover) {
        this.onDismissRequest = onDismissRequest;
        this.onShareClick = onShareClick;
        this.onSaveClick = onSaveClick;
        this.onEditClick = onEditClick;
        this.anime = anime;
        this.isCustomCover = isCustomCover;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // When the low two bits of changed equal 2, the caller reports that nothing changed, and
        // Compose may skip this group. Otherwise the bar is drawn with change flags of 0.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AnimeCoverDialogKt.CoverDialogActions(this.onDismissRequest, this.onShareClick, this.onSaveClick, this.onEditClick, this.isCustomCover, composer, 0);
        } else {
            // A skipped call jumps to the end of the current group, so the composer stays in step
            // with the bar drawn last time.
            composer.skipToGroupEnd();
        }
        // Function2 must return an Object, so the lambda returns Unit.
        return Unit.INSTANCE;
    }
}
