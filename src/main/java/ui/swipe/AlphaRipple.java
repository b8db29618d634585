/*
 * Immutable RippleEffect variant holding one long value set at construction.
 */
package ui.swipe;

public final class AlphaRipple extends RippleEffect {
    public final long value;

    public AlphaRipple(long value) {
        this.value = value;
    }
}
