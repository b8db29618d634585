/*
 * Packages one of several composable calls as a two-argument function that the runtime can invoke
 * later with a Composer and a boxed Integer. Each constructor fills up to six Object slots,
 * changedFlags and switchId, and invoke casts the slots back to the chosen target's parameter
 * types and passes the Composer through. Cases other than 6 and 7 rebuild the changed mask from
 * changedFlags with bit 0 set. Case 6 builds an alert dialog inline from several child lambdas and
 * skips its body when the composer allows it. The slot order each constructor uses must match the
 * casts in its case.
 */
package app.compose;

import about.entity.ComposeSearchBar;

import app.markdown.MarkdownToken;
import app.ui.CardStyle;
import app.ui.RoundedShape;
import app.ui.util.MarkdownBlock;
import app.ui2.AlertDialogHost;

import eu.kanade.presentation.browse.ExtensionDetailsScreenKt;
import eu.kanade.presentation.browse.components.BaseBrowseItemKt;
import eu.kanade.presentation.more.settings.screen.player.custombutton.components.CustomButtonDialogsKt;
import eu.kanade.presentation.more.settings.screen.player.editor.components.EditorScreenKt;
import eu.kanade.tachiyomi.extension.model.Extension;
import eu.kanade.tachiyomi.ui.download.DownloadActionLambda;
import eu.kanade.tachiyomi.ui.player.CastManager;
import eu.kanade.tachiyomi.ui.player.cast.components.CastDialogButtonLambda;

import wheel.ComposeWheelItems;

import render.RenderConfig;

import ui.Modifier;

import scaffold.ScaffoldLayout;

import app.ui.compose4.ComposeState;
import app.ui.compose4.ScrollState;

import lazy.ListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import text.ComposeStringRes;

import runtime.ComposeRuntime;
import runtime.ComposeStateHolder;
import runtime.Composer;
import runtime.MutableState;

import tachiyomi.domain.custombuttons.model.CustomButton;

import tree.TreeNode;

import resources.StringResource;

import widgets.DialogButtonLambda;

public final class ComposeContentLambda implements Function2 {

    // Selects which composable this lambda forwards to
    public final int switchId;
    /**
     * Changed-parameter bits captured at creation; most cases OR in bit 0 and pass the result
     * through ComposeRuntime.updateChangedFlags, but case 7 hands this value to Scaffold as an
     * ordinary first argument.
     */
    public final int changedFlags;
    /**
     * Untyped argument slots whose meaning depends on switchId; invoke casts each one, so a slot
     * of the wrong type fails with ClassCastException only when the lambda is invoked.
     */
    public final Object secondArg;
    public final Object firstArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;

    /**
     * Fixes switchId to 7: the leading int lands in changedFlags and the Function2 in secondArg,
     * in the order case 7 reads them back.
     */
    public ComposeContentLambda(int changedFlags, Function2 secondArg, ComposableLambda firstArg, ComposableLambda thirdArg,
                                ComposableLambda fourthArg, ScrollState fifthArg, Function2 sixthArg, int flags) {
        switchId = 7;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
    }

    /**
     * The caller picks switchId here, and any value outside 0 to 7 falls through to the default
     * markdown case.
     */
    public ComposeContentLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg,
                                Object fifthArg, Object sixthArg, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes switchId to 6; the CastManager and the three MutableState parameters feed the dialog
     * built in case 6.
     */
    public ComposeContentLambda(Function0 firstArg, CastManager secondArg, MutableState thirdArg, int changedFlags,
                                MutableState fourthArg, MutableState fifthArg, MutableState sixthArg) {
        switchId = 6;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
    }

    @Override
    public final Object invoke(Object switchOnVar, Object modifier) {
        // switchOnVar is the Composer and modifier the caller's boxed mask; every case except 6
        // only unboxes or null-checks modifier, so a non-Integer second argument throws before
        // anything is drawn.
        switch (this.switchId) {
            case 0: {
                ((Integer) modifier).intValue();
                // Bit 0 is set after updateChangedFlags here, while the other cases set it before;
                // for example changedFlags 6 yields updateChangedFlags(6) | 1.
                final int changed = ComposeRuntime.updateChangedFlags(this.changedFlags) | 0x1;
                ((ComposableLambda) this.firstArg).invokeFive(this.secondArg, this.thirdArg, this.fourthArg, this.fifthArg, this.sixthArg,
                        (Composer) switchOnVar, changed);
                return Unit.INSTANCE;
            }

            case 1:
                ((Integer) modifier).getClass();
                // Forwards the six slots in stored order, with the Composer and rebuilt mask last.
                com.google.common.util.concurrent.d_2.g(
                        (ComposeSearchBar) this.firstArg, (CardStyle) this.secondArg, (RoundedShape) this.thirdArg,
                        (String) this.fourthArg, (Function4) this.fifthArg, (Function0) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(this.changedFlags | 0x1)
                );
                return Unit.INSTANCE;

            case 2:
                ((Integer) modifier).intValue();
                ExtensionDetailsScreenKt.ExtensionDetails(
                        (ComposeState) this.firstArg, (Extension.Installed) this.secondArg, (ComposeWheelItems) this.thirdArg,
                        (Function1) this.fourthArg, (Function0) this.fifthArg, (Function1) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(this.changedFlags | 0x1)
                );
                return Unit.INSTANCE;

            case 3:
                ((Integer) modifier).getClass();
                BaseBrowseItemKt.BaseBrowseItem(
                        (Modifier) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg,
                        (Function3) this.fourthArg, (Function3) this.fifthArg, (Function3) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(this.changedFlags | 0x1)
                );
                return Unit.INSTANCE;

            case 4:
                ((Integer) modifier).getClass();
                CustomButtonDialogsKt.CustomButtonDialog(
                        (Function0) this.firstArg, (Function4) this.secondArg, (StringResource) this.thirdArg,
                        (StringResource) this.fourthArg, (ComposeWheelItems) this.fifthArg, (CustomButton) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(this.changedFlags | 0x1)
                );
                return Unit.INSTANCE;

            case 5:
                ((Integer) modifier).intValue();
                EditorScreenKt.EditorScreenContent(
                        (List) this.firstArg, (ListState) this.secondArg, (ComposeState) this.thirdArg,
                        (Function1) this.fourthArg, (Function1) this.fifthArg, (Function1) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(this.changedFlags | 0x1)
                );
                return Unit.INSTANCE;

            case 6: {
                // Unpacks the slots once so the child lambdas below capture typed locals;
                // onDismiss serves both as the dialog's dismiss request and inside two of its
                // button lambdas.
                Function0 onDismiss = (Function0) this.firstArg;
                CastManager castManager = (CastManager) this.secondArg;
                ComposeStateHolder firstState = (ComposeStateHolder) this.thirdArg;
                ComposeStateHolder secondState = (ComposeStateHolder) this.fourthArg;
                MutableState mutableState = (MutableState) this.fifthArg;
                ComposeStateHolder thirdState = (ComposeStateHolder) this.sixthArg;
                Composer composer = (Composer) switchOnVar;
                // The incoming mask drives skipping: with 2, bit 0 is 0 and (2 & 3) != 2 is false,
                // so the composer may skip; with 3 it receives 1 and true.
                int intValue = (Integer) modifier;
                // Skip when nothing changed and the composition allows skipping
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Each child is wrapped by ComposableLambdaFactory.create with a fixed integer
                    // key and the current composer; the SwitchLambda child also gets changedFlags,
                    // the CastManager and all three state holders, and the trailing constants go
                    // to AlertDialog unchanged.
                    AlertDialogHost.AlertDialog(onDismiss,
                            ComposableLambdaFactory.create(-2076757014, new CastDialogButtonLambda(0, onDismiss), composer),
                            null, ComposableLambdaFactory.create(-1953475348, new DialogButtonLambda(23, castManager, onDismiss), composer),
                            ComposableLambdaFactory.create(-1830193682, new DownloadActionLambda(firstState, 4), composer),
                            ComposableLambdaFactory.create(378930799, new SwitchLambda(this.changedFlags, firstState, castManager, secondState, mutableState, thirdState), composer),
                            null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 0, 16276);
                } else {
                    // Needed when the body is skipped so the composer moves past this group and
                    // keeps its slots aligned.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 7:
                ((Integer) modifier).getClass();
                // The mask is built from the fixed value 24577, so this case ignores both
                // changedFlags and the incoming modifier value when forming it.
                ScaffoldLayout.Scaffold(
                        this.changedFlags, (Function2) this.secondArg,
                        (ComposableLambda) this.firstArg, (ComposableLambda) this.thirdArg, (ComposableLambda) this.fourthArg,
                        (ScrollState) this.fifthArg, (Function2) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(24577)
                );
                return Unit.INSTANCE;

            default:
                ((Integer) modifier).getClass();
                // Reached for any switchId not matched above, including negative values.
                MarkdownBlock.render(
                        (String) this.firstArg, (TreeNode) this.secondArg, (ComposeStringRes) this.thirdArg,
                        (Modifier) this.fourthArg, (MarkdownToken) this.fifthArg, (RenderConfig) this.sixthArg,
                        (Composer) switchOnVar, ComposeRuntime.updateChangedFlags(this.changedFlags | 0x1)
                );
                return Unit.INSTANCE;
        }
    }
}
