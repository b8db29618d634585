/*
 * RippleEffect subtype whose sole state is one final constructor-supplied long.
 */
package ui.swipe;

public final class ColorRipple extends RippleEffect {
    public final long value;

    public ColorRipple(long value) {
        this.value = value;
    }
}
