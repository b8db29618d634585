/*
 * Holds every argument of PlayerSheets, together with a mode, and renders that composable when
 * Compose invokes it with a Composer and flags. The constructor stores each value once in a final
 * field, and invoke passes them all back in the same order, followed by the composer and flags
 * from updateChangedFlags on a fixed constant. Nothing is recomputed, so each instance renders the
 * same arguments on every invoke, and new values need a new instance.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import eu.kanade.tachiyomi.ui.player.Decoder;
import eu.kanade.tachiyomi.ui.player.Sheets;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import dev.vivvvek.seeker.Segment;

public final class PlayerSheetsContent implements Function2 {
    /**
     * Set by the last constructor argument; 0 takes the first branch of invoke and any other value
     * takes the default branch.
     */
    public final int mode;
    public final Decoder decoder;
    public final String title;
    /**
     * The five ImmutableList fields are primaryState, secondaryState, tertiaryState, stateB and
     * stateC, and each goes to its own position in PlayerSheets.
     */
    public final kotlinx.collections.immutable.ImmutableList tertiaryState;
    public final boolean enabled;
    /**
     * items and options are both plain Lists and sit next to each other in the call, so swapping
     * them still compiles.
     */
    public final List items;
    public final Function1 onReset;
    public final Function1 onScale;
    public final int index;
    public final Function1 onTitle;
    public final Function0 onClose;
    public final Function1 onClick;
    public final Segment source;
    /**
     * In the call, each of index, scale, count, toggled and title comes directly before a callback
     * (onClick, onScale, onIndex, onFlag and onTitle), so keep those pairs next to each other when
     * reordering.
     */
    public final float scale;
    public final Function2 onSubmit;
    /**
     * pair and pairSecond are both kotlin Pair values, and onSubmit and onPair are both Function2,
     * so either pair of fields can be swapped without a compile error.
     */
    public final Pair pair;
    public final Function1 onIndex;
    public final kotlinx.collections.immutable.ImmutableList stateC;
    public final Function1 onDismiss;
    public final Function1 onToggle;
    public final Function1 onLeft;
    public final Function1 onCancel;
    public final Function0 onDone;
    public final Function1 onRight;
    public final boolean locked;
    public final Pair pairSecond;
    public final Function1 onFlag;
    public final Function1 onAction;
    public final kotlinx.collections.immutable.ImmutableList secondaryState;
    public final int count;
    public final List options;
    public final Function2 onPair;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final kotlinx.collections.immutable.ImmutableList primaryState;
    public final boolean toggled;
    public final Sheets sheet;
    public final kotlinx.collections.immutable.ImmutableList stateB;

    /**
     * Parameter order follows the PlayerSheets call. Same-typed neighbours are common: Function1
     * callbacks, kotlinx.collections.immutable.ImmutableList states, and the items and options lists. A swapped argument still
     * compiles, so check each position by name.
     */
    public PlayerSheetsContent(Sheets sheet, kotlinx.collections.immutable.ImmutableList primaryState, kotlinx.collections.immutable.ImmutableList secondaryState, Function1 onDismiss, Function1 onSelect, kotlinx.collections.immutable.ImmutableList tertiaryState, int index, Function1 onClick, Function1 onChange, boolean enabled, List items, List options, Pair pair, Function1 onAction, Function2 onSubmit, Pair pairSecond, Segment source, kotlinx.collections.immutable.ImmutableList stateB, Function1 onCancel, Decoder decoder, Function1 onReset, float scale, Function1 onScale, int count, Function1 onIndex, kotlinx.collections.immutable.ImmutableList stateC, boolean toggled, Function1 onFlag, String title, Function1 onTitle, Function1 onLeft, Function1 onRight, Function2 onPair, Function0 onDone, Function1 onToggle, Function0 onClose, boolean locked, int changed, int mode) {
        // Only mode and the forwarded values are kept; each is assigned once here and, being
        // final, is never reassigned.
        super();
        this.mode = mode;
        this.sheet = sheet;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.tertiaryState = tertiaryState;
        this.index = index;
        this.onClick = onClick;
        this.onChange = onChange;
        this.enabled = enabled;
        this.items = items;
        this.options = options;
        this.pair = pair;
        this.onAction = onAction;
        this.onSubmit = onSubmit;
        this.pairSecond = pairSecond;
        this.source = source;
        this.stateB = stateB;
        this.onCancel = onCancel;
        this.decoder = decoder;
        this.onReset = onReset;
        this.scale = scale;
        this.onScale = onScale;
        this.count = count;
        this.onIndex = onIndex;
        this.stateC = stateC;
        this.toggled = toggled;
        this.onFlag = onFlag;
        this.title = title;
        this.onTitle = onTitle;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onPair = onPair;
        this.onDone = onDone;
        this.onToggle = onToggle;
        this.onClose = onClose;
        this.locked = locked;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer; any other type fails this cast before either branch runs.
        Composer $composer = (Composer) arg1;
        switch (this.mode) {
            case 0:
                {
                    ((Integer) arg2).intValue();
                    int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // The argument list follows the constructor's parameter order and ends with
                    // locked before the composer and flags.
                    PlayerSheetsKt.PlayerSheets(this.sheet, this.primaryState, this.secondaryState, this.onDismiss, this.onSelect, this.tertiaryState, this.index, this.onClick, this.onChange, this.enabled, this.items, this.options, this.pair, this.onAction, this.onSubmit, this.pairSecond, this.source, this.stateB, this.onCancel, this.decoder, this.onReset, this.scale, this.onScale, this.count, this.onIndex, this.stateC, this.toggled, this.onFlag, this.title, this.onTitle, this.onLeft, this.onRight, this.onPair, this.onDone, this.onToggle, this.onClose, this.locked, $composer, $changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Integer) arg2).intValue();
                    int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    // The default branch renders PlayerSheets with the same stored arguments and
                    // with flags derived from the same constant.
                    PlayerSheetsKt.PlayerSheets(this.sheet, this.primaryState, this.secondaryState, this.onDismiss, this.onSelect, this.tertiaryState, this.index, this.onClick, this.onChange, this.enabled, this.items, this.options, this.pair, this.onAction, this.onSubmit, this.pairSecond, this.source, this.stateB, this.onCancel, this.decoder, this.onReset, this.scale, this.onScale, this.count, this.onIndex, this.stateC, this.toggled, this.onFlag, this.title, this.onTitle, this.onLeft, this.onRight, this.onPair, this.onDone, this.onToggle, this.onClose, this.locked, $composer, $changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
