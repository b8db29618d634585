/*
 * One class serves two composable bodies, chosen by variant. Variant 0 builds a Scaffold whose
 * slots are filled with cover-dialog action, snackbar and content lambdas, and variant 1 replays
 * an AnimeCoverDialog call. Both read the same seven captured values, so the constructors differ
 * only in parameter order and the variant they set.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SnackbarHostState;

import tachiyomi.domain.anime.model.Anime;
import tachiyomi.presentation.core.components.material.ScaffoldKt;

public final class AnimeScaffoldLambda implements Function2 {
    public final int variant;
    public final Function0 onBack;
    public final Function0 onEdit;
    public final Function0 onSave;
    public final Function1 onChange;
    public final Anime anime;
    public final boolean isExpanded;
    public final SnackbarHostState listState;

    public AnimeScaffoldLambda(Function0 onBack, Function0 onEdit, Function0 onSave, Function1 onChange, Anime anime, boolean expanded, SnackbarHostState listState) {
        this.variant = 0;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onSave = onSave;
        this.onChange = onChange;
        this.anime = anime;
        this.isExpanded = expanded;
        this.listState = listState;
    }

    /**
     * The trailing int is not stored. promptForDownload lands in isExpanded and removeAfterChange
     * in listState, which is where the dialog call reads them.
     */
    public AnimeScaffoldLambda(Anime anime, boolean promptForDownload, SnackbarHostState removeAfterChange, Function0 onBack, Function0 onEdit, Function1 shadow, Function0 onSave, int i) {
        this.variant = 1;
        this.anime = anime;
        this.isExpanded = promptForDownload;
        this.listState = removeAfterChange;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onChange = shadow;
        this.onSave = onSave;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                int intValue = ((Integer) p1).intValue();
                // The body runs unless the low two bits of the incoming mask equal 2 and the
                // composer allows skipping. For example, an input of 2 with bit 0 clear may skip
                // and jump to the group end, while 0, 1 or 3 always execute.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Color(0) is the all-zero ARGB value, a fully transparent colour.
                    long c2Color = androidx.compose.ui.graphics.ColorKt.Color(0);
                    // Each slot lambda is memoised by rememberComposableLambda under its own fixed
                    // key, so recompositions reuse the same lambda instance while updating what it
                    // captures.
                    app.compose.ScreensBridgesKt.Scaffold(null, null, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1838508164, true, new CoverDialogActionsLambda(onBack, onEdit, onSave, onChange, anime, isExpanded), composer, 54), null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(750329530, true, new eu.kanade.presentation.anime.AnimeContentLambda(listState, 2), composer, 54), null, 0, c2Color, 0L, null, false, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1991414889, true, new CoverDialogContentLambda(onBack, anime), composer, 54), composer, 100862976, 384, 3799);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                // Any variant other than 0 lands here. The incoming Integer is only null-checked,
                // and a fixed mask of 1 is normalised for the dialog.
                AnimeCoverDialogKt.AnimeCoverDialog(anime, isExpanded, listState, onBack, onEdit, onChange, onSave, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
