package eu.kanade.presentation.browse;

import eu.kanade.presentation.category.CategoryContentLambda;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.GenericTracksSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

/**
 * The three-argument constructor sets action 1, which draws a tracks section and an action row.
 * The four-argument one sets action 0, which draws the extension actions.
 */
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
                ExtensionsScreenKt.ExtensionActionsContent(this.firstAction, this.secondAction, this.thirdAction, (t1.s_2) obj, t1.b_2.v(385));
                return Unit.INSTANCE;
            default:
                final int intValue2 = ((Integer) obj2).intValue();
                final int n = intValue2 & 0x3;
                // The lowest bit of obj2 and whether (obj2 & 3) != 2 go to P. When P returns
                // false, S runs and nothing is drawn.
                if (((t1.s_2)obj).P(intValue2 & 0x1, n != 2)) {
                    // Only secondAction and thirdAction reach the nested lambda, and firstAction
                    // goes only to the row below. Swapping constructor arguments changes which
                    // control gets which callback.
                    GenericTracksSheetKt.TracksSection(LocalizeKt.stringResource(MR.strings.prefPlayerSubtitleSummary, (t1.s_2)obj), null, b2.v_2.e(-326405481, new CategoryContentLambda(this.secondAction, this.thirdAction, 5), (t1.s_2)obj), (t1.s_2)obj, 384, 2);
                    GenericTracksSheetKt.TrackActionRow(LocalizeKt.stringResource(MR.strings.numericChooserValueTooBig, (t1.s_2)obj), this.firstAction, null, null, (t1.s_2)obj, 0);
                }
                else {
                    ((t1.s_2)obj).S();
                }
                return Unit.INSTANCE;
        }
    }
}
