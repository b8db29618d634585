/*
 * Holds a single long in a final field; extends RippleEffect.
 */
package ui.swipe;

public final class DurationRipple extends RippleEffect {
    public final long value;

    public DurationRipple(long value) {
        this.value = value;
    }
}
