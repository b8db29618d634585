/*
 * Mutable box with one public MutableState field, null until assigned.
 */
package ui.swipe;

import androidx.compose.runtime.MutableState;

public final class MutableRef {
    public MutableState value;
}
