package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.ed_2;

import tachiyomi.domain.anime.model.Anime;
import tachiyomi.presentation.core.components.material.ScaffoldKt;

/**
 * Variant 0 builds a Scaffold whose slots are filled by CoverDialogActionsLambda,
 * AnimeContentLambda and CoverDialogContentLambda. Variant 1 calls AnimeCoverDialog directly.
 */
public final class AnimeScaffoldLambda implements Function2 {
    public final int variant;
    public final Function0 onBack;
    public final Function0 onEdit;
    public final Function0 onSave;
    public final Function1 onChange;
    public final Anime anime;
    public final boolean isExpanded;
    public final ed_2 listState;

    public AnimeScaffoldLambda(Function0 onBack, Function0 onEdit, Function0 onSave, Function1 onChange, Anime anime, boolean expanded, ed_2 listState) {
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
     * Parameter names differ from the fields they fill. The default branch passes the fields in
     * the fixed order anime, isExpanded, listState, onBack, onEdit, onChange, onSave, so the
     * assignment order decides the dialog's arguments. The final int is not stored.
     */
    public AnimeScaffoldLambda(Anime anime, boolean promptForDownload, ed_2 removeAfterChange, Function0 onBack, Function0 onEdit, Function1 shadow, Function0 onSave, int i) {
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
                t1.s_2 composer = (t1.s_2) p0;
                int intValue = ((Integer) p1).intValue();
                // The Scaffold is built only when this check on the low two bits returns true; for
                // example, intValue 2 passes false as the second argument.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    long c2Color = m2.t_2.k;
                    // Each of the three lambdas passed through b2.v_2.e carries its own fixed
                    // number; keep those numbers distinct.
                    ScaffoldKt.Scaffold(null, null, null, b2.v_2.e(-1838508164, new CoverDialogActionsLambda(onBack, onEdit, onSave, onChange, anime, isExpanded), composer), null, b2.v_2.e(750329530, new eu.kanade.presentation.anime.AnimeContentLambda(listState, 2), composer), null, 0, c2Color, 0L, null, false, b2.v_2.e(1991414889, new CoverDialogContentLambda(onBack, anime), composer), composer, 100862976, 384, 3799);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }

            default: {
                t1.s_2 composer = (t1.s_2) p0;
                ((Integer) p1).getClass();
                AnimeCoverDialogKt.AnimeCoverDialog(anime, isExpanded, listState, onBack, onEdit, onChange, onSave, composer, t1.b_2.v(1));
                return Unit.INSTANCE;
            }
        }
    }
}
