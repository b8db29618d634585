package ui.swipe;

/**
 * Base of the swipe ripple values: AlphaRipple, ColorRipple and DurationRipple each carry one
 * long.
 */
public abstract class RippleEffect {
}
