/*
 * Wraps one of twelve calls as a function of a Composer and a boxed Integer, selected by switchId.
 * Each constructor records up to four Object slots, changedFlags and a switchId; invoke casts the
 * slots to the chosen target's parameter types and passes the Composer along. Most cases pass
 * updateChangedFlags(changedFlags | 1) as the mask. Cases 5 and 9 hand changedFlags to the target
 * as an ordinary argument and build the mask from a constant instead. Constructors with a fixed
 * switchId store arguments in whichever slot their case reads, so slot names do not follow
 * parameter order.
 */
package app.compose;

import androidx.compose.foundation.text.selection.SelectionContainerKt;

import app.markdown.MarkdownToken;
import app.ui.util.ColorConverter;

import eu.kanade.presentation.browse.MigrateAnimeScreenKt;
import eu.kanade.presentation.browse.SourcesFilterScreenKt;
import eu.kanade.presentation.library.components.LibraryTabsKt;
import eu.kanade.presentation.track.TrackInfoDialogSelectorKt;
import eu.kanade.tachiyomi.ui.browse.migration.anime.MigrateAnimeScreenModel;
import eu.kanade.tachiyomi.ui.browse.source.SourcesFilterScreenModel;
import eu.kanade.tachiyomi.ui.browse.source.browse.RelatedAnimeScreen;
import eu.kanade.tachiyomi.ui.browse.source.browse.RelatedAnimeScreenModel;
import eu.kanade.tachiyomi.ui.player.controls.components.ControlsButtonKt;

import androidx.compose.foundation.text.selection.SelectionState;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import tree.TreeNode;

import androidx.compose.ui.Modifier;

import java.time.YearMonth;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mihon.feature.upcoming.components.calendar.CalendarHeaderKt;

import tachiyomi.presentation.core.components.ActionButtonKt;

public final class ScreenContentLambda implements Function2{
    // Selects which composable this lambda forwards to
    public final int switchId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Captured changed bits for most cases; in cases 5 and 9 it carries a plain integer argument
     * instead.
     */
    public final int changedFlags;

    /**
     * switchId picks the target here, and any value outside 0 to 10 reaches ActionButton.
     */
    public ScreenContentLambda(int changedFlags, int switchId, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.switchId = switchId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes switchId to 5 for ListSelector, keeping the selection callback, the items and two
     * callbacks in slot order.
     */
    public ScreenContentLambda(int changedFlags, Function1 firstArg, Iterable secondArg, Function0 thirdArg, Function0 fourthArg, int flags) {
        this.switchId = 5;
        this.changedFlags = changedFlags;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Fixes switchId to 8; the content lambda goes to firstArg even though case 8 passes it last,
     * after the modifier, the selection state and its callback.
     */
    public ScreenContentLambda(Modifier secondArg, SelectionState thirdArg, Function1 fourthArg, ComposableLambda firstArg, int changedFlags) {
        this.switchId = 8;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes switchId to 4; the title string sits in secondArg and the content lambda in firstArg,
     * and case 4 swaps them back into BaseSelector's order.
     */
    public ScreenContentLambda(String secondArg, ComposableLambda firstArg, Function0 thirdArg, Function0 fourthArg, int changedFlags) {
        this.switchId = 4;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes switchId to 9; changedFlags later reaches ColorConverter.render as its final argument.
     */
    public ScreenContentLambda(String firstArg, TreeNode secondArg, TextStyle thirdArg, MarkdownToken fourthArg, int flags, int changedFlags) {
        this.switchId = 9;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object switchOnVar, Object modifier) {
        // Each case unboxes or null-checks modifier only to require an Integer; its value never
        // feeds the forwarded mask.
        switch (this.switchId) {
            case 0: {
                ((Integer) modifier).intValue();
                // Bit 0 is set after updateChangedFlags here, and firstArg itself is invoked with
                // the other three slots.
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 0x1;
                ((ComposableLambda)this.firstArg).invoke(this.secondArg, this.thirdArg, this.fourthArg, (Composer) switchOnVar, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) modifier).intValue();
                MigrateAnimeScreenKt.MigrateAnimeContent((PaddingValues)this.firstArg, (MigrateAnimeScreenModel.State)this.secondArg, (Function1)this.thirdArg, (Function1)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) modifier).intValue();
                SourcesFilterScreenKt.SourcesFilterContent((PaddingValues)this.firstArg, (SourcesFilterScreenModel.State.Success)this.secondArg, (Function1)this.thirdArg, (Function1)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) modifier).getClass();
                LibraryTabsKt.LibraryTabs((List)this.firstArg, (PagerState)this.secondArg, (Function1)this.thirdArg, (Function1)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) modifier).getClass();
                // Slots are read out of order: secondArg becomes the first argument and the stored
                // ComposableLambda is passed as a Function2.
                TrackInfoDialogSelectorKt.BaseSelector((String)this.secondArg, (Function2)this.firstArg, (Function0)this.thirdArg, (Function0)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) modifier).getClass();
                // changedFlags leads the argument list, and the mask comes from the constant
                // 196609.
                TrackInfoDialogSelectorKt.ListSelector(this.changedFlags, (Function1)this.firstArg, (Iterable)this.secondArg, (Function0)this.thirdArg, (Function0)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(196609));
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) modifier).intValue();
                ((RelatedAnimeScreen)this.firstArg).RelatedAnimeContent((RelatedAnimeScreenModel.State)this.secondArg, (PaddingValues)this.thirdArg, (Function1)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) modifier).getClass();
                ControlsButtonKt.TextControlsButton((String)this.firstArg, (Function0)this.secondArg, (Function0)this.thirdArg, (Modifier)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer) modifier).getClass();
                // A trailing 0 follows the mask as an extra integer argument.
                SelectionContainerKt.SelectionContainer((Modifier)this.secondArg, (SelectionState)this.thirdArg, (Function1)this.fourthArg, (Function2)this.firstArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
            case 9: {
                ((Integer) modifier).getClass();
                // The mask is fixed to updateChangedFlags(1), and changedFlags follows it as a
                // separate argument.
                ColorConverter.render((String)this.firstArg, (TreeNode)this.secondArg, (TextStyle)this.thirdArg, (MarkdownToken)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(1), this.changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                ((Integer) modifier).getClass();
                CalendarHeaderKt.CalendarHeader((YearMonth)this.firstArg, (Function0)this.secondArg, (Function0)this.thirdArg, (Modifier)this.fourthArg, (Composer) switchOnVar, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), 0);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) modifier).getClass();
                // Reached for any switchId not matched above.
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ActionButtonKt.ActionButton((String)this.firstArg, (ImageVector)this.secondArg, (Function0)this.thirdArg, (Modifier)this.fourthArg, (Composer) switchOnVar, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
