package ui.swipe;

import runtime.MutableState2;

/**
 * Box whose state reference is reassigned directly, with no synchronization.
 */
public final class MutableRef {
    public MutableState2 value;
}
