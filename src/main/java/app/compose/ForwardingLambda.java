/*
 * Binds a ComposableLambda to twelve captured arguments and two flag masks, so it can be invoked
 * later as a plain two-argument function taking a Composer and a boxed int. Each call recomputes
 * the masks and forwards everything to the owner in capture order, returning Unit.
 */
package app.compose;

import runtime.ComposeRuntime;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda implements Function2 {

    /**
     * Receives the twelve captures in declaration order, followed by the composer and both masks.
     */
    public final ComposableLambda owner;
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
    public final int changedFlags;
    public final int defaultFlags;

    public ForwardingLambda(
            ComposableLambda ownerLambda,
            Object capture1, Object capture2, Object capture3, Object capture4,
            Object capture5, Object capture6, Object capture7, Object capture8,
            Object capture9, Object capture10, Object capture11, Object capture12,
            int changedFlags, int defaultFlags) {

        this.owner = ownerLambda;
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
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();

        // Bit 0 is set after updateChangedFlags, so the owner always sees bit 0 of the changed
        // mask as 1.
        int changed = ComposeRuntime.updateChangedFlags(this.changedFlags) | 1;
        // defaultFlags goes through updateChangedFlags with no extra bit added.
        int rememberedChanged = ComposeRuntime.updateChangedFlags(this.defaultFlags);

        this.owner.invoke(
                this.capture1, this.capture2, this.capture3,
                this.capture4, this.capture5, this.capture6,
                this.capture7, this.capture8, this.capture9,
                this.capture10, this.capture11, this.capture12,
                composer, changed, rememberedChanged
        );

        return Unit.INSTANCE;
    }
}
