/*
 * Packages an owner and thirteen captured values as a two-argument function of a Composer and a
 * boxed int, dispatching on mode to one composable call. Mode 0 treats the owner as a
 * ComposableLambda and passes it the thirteen captures. Any other mode casts the owner to
 * ComposeWheelItems and the captures to their content types, then calls
 * ComposeUtils.LibrariesContent. Both paths derive two trailing masks from the stored flags and
 * return Unit.
 */
package app.compose;

import app.ui.CardStyle;
import app.ui.FloatSize;
import app.ui.compose4.ComposeState;
import items.ComposeWheelItems;
import modifier.Modifier3;
import runtime.ComposeRuntime;
import runtime.Composer;
import state.ContentEvent;
import app.ui.util2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ScaffoldContentLambda implements Function2 {
    /**
     * 0 forwards to a ComposableLambda; every other value renders LibrariesContent.
     */
    public final int mode;
    /**
     * Holds either the ComposableLambda to call or the first LibrariesContent argument, depending
     * on mode.
     */
    public final Object owner;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;
    public final Object capture7;
    public final Object capture8;
    public final Object capture9;
    public final Object capture10;
    public final Object capture11;
    public final Object capture12;
    public final Object capture13;
    public final int changedFlags;
    public final int defaultFlags;

    public ScaffoldContentLambda(
            Object owner, Object capture1, Object capture2, Object capture3, Object capture4,
            Object capture5, Object capture6, Object capture7, Object capture8, Object capture9,
            Object capture10, Object capture11, Object capture12, Object capture13,
            int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
        this.capture7 = capture7;
        this.capture8 = capture8;
        this.capture9 = capture9;
        this.capture10 = capture10;
        this.capture11 = capture11;
        this.capture12 = capture12;
        this.capture13 = capture13;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (mode) {
            case 0: {
                ComposableLambda lambda = (ComposableLambda) this.owner;
                Composer composer1 = (Composer) composer;
                ((Integer) integer).intValue();
                // Bit 0 is set after the update, so the forwarded changed mask always has it.
                int flags = ComposeRuntime.updateChangedFlags((int) this.changedFlags) | 1;
                int defaultFlags = ComposeRuntime.updateChangedFlags((int) this.defaultFlags);
                // Captures go in declaration order, then the composer and both masks; reordering
                // the fields breaks this positional match.
                lambda.invoke(this.capture1, this.capture2, this.capture3,
                        this.capture4, this.capture5, this.capture6,
                        this.capture7, this.capture8, this.capture9,
                        this.capture10, this.capture11, this.capture12,
                        this.capture13, composer1, flags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // The owner and all thirteen captures are cast up front, so a mismatched type
                // throws ClassCastException before LibrariesContent runs.
                ComposeWheelItems libraries = (ComposeWheelItems) this.owner;
                Modifier3 listStateModifier = (Modifier3) this.capture1;
                Modifier3 listItemsModifier = (Modifier3) this.capture2;
                ContentEvent event = (ContentEvent) this.capture3;
                ComposeState maxStars = (ComposeState) this.capture4;
                CardStyle cardStyle = (CardStyle) this.capture5;
                FloatSize cardSize = (FloatSize) this.capture6;
                Function4 getCardComponent = (Function4) this.capture7;
                Function4 getListStateComponent = (Function4) this.capture8;
                Function4 getListItemsComponent = (Function4) this.capture9;
                Function4 getActionButtonsComponent = (Function4) this.capture10;
                Function4 getOcrButtonsComponent = (Function4) this.capture11;
                Function4 getSharedButtonsComponent = (Function4) this.capture12;
                // onRetry is the only single-argument callback; the six component providers each
                // take four arguments.
                Function1 onRetry = (Function1) this.capture13;
                Composer composer2 = (Composer) composer;
                ((Integer) integer).getClass();
                // Here bit 0 is ORed into the raw changedFlags before updateChangedFlags, the
                // reverse of the order in mode 0.
                ComposeUtils.LibrariesContent(
                        libraries,
                        listStateModifier,
                        listItemsModifier,
                        event,
                        maxStars,
                        cardStyle,
                        cardSize,
                        getCardComponent,
                        getListStateComponent,
                        getListItemsComponent,
                        getActionButtonsComponent,
                        getOcrButtonsComponent,
                        getSharedButtonsComponent,
                        onRetry,
                        composer2,
                        ComposeRuntime.updateChangedFlags((int) this.changedFlags | 1),
                        ComposeRuntime.updateChangedFlags((int) this.defaultFlags));
                return Unit.INSTANCE;
            }
        }
    }
}
