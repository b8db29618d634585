/*
 * Draws action content from three stored callbacks in one of two ways, depending on which
 * constructor ran. The three-argument constructor sets action 1, which lays out a tracks section
 * followed by an action row. The four-argument constructor sets action 0, which hands all three
 * callbacks to the extension actions content.
 */
package eu.kanade.presentation.browse;

import eu.kanade.presentation.category.CategoryContentLambda;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class TracksSheetContent implements Function2 {
    public final int action;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    public TracksSheetContent(final Function0 firstAction, final Function0 secondAction, final Function0 thirdAction) {
        this.action = 1;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    /**
     * The int argument is not stored; the constructor only needs it so that its signature differs
     * from the three-argument one.
     */
    public TracksSheetContent(final Function0 firstAction, final Function0 secondAction, final Function0 thirdAction, final int value) {
        this.action = 0;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.action) {
            case 0:
                // obj2 is not read in this branch; the changed flags are built from the fixed
                // value 385.
                ExtensionsScreenKt.ExtensionActionsContent(this.firstAction, this.secondAction, this.thirdAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                final int intValue2 = ((Integer) obj2).intValue();
                final int n = intValue2 & 0x3;
                // The lowest bit of obj2 and whether (obj2 & 3) != 2 go to shouldExecute. When it
                // returns false, the group is skipped and nothing is drawn.
                if (((Composer)obj).shouldExecute(n != 2, intValue2 & 0x1)) {
                    // The second and third callbacks go into a CategoryContentLambda with code 5,
                    // which becomes the section's content slot. The first callback becomes the
                    // action of the row below, which is labelled with a second string resource.
                    // The flags 384, 2 and 0 are passed as given.
                    GenericTracksSheetKt.TracksSection(LocalizeKt.stringResource(MR.strings.INSTANCE.getPref_player_subtitle_summary(), (Composer)obj), null, (Function3) ComposableLambdaKt.rememberComposableLambda(-326405481, true, new CategoryContentLambda(this.secondAction, this.thirdAction, 5), (Composer)obj, 54), (Composer)obj, 384, 2);
                    GenericTracksSheetKt.TrackActionRow(LocalizeKt.stringResource(MR.strings.INSTANCE.getNumeric_chooser_value_too_big(), (Composer)obj), this.firstAction, null, null, (Composer)obj, 0);
                }
                else {
                    ((Composer)obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
