/*
 * Immutable wrapper holding one ColorValue, set once by the constructor.
 */
package app.ui;

import color.ColorValue;

public final class ValueHolder {
    public final ColorValue value;

    public ValueHolder(ColorValue value) {
        this.value = value;
    }
}
