/*
 * An immutable bundle of the field state, text style and three flags, with a shared static Saver.
 * toString lists the fields in constructor order.
 */
package app.textfield;

import app.text.ComposeStringRes;

import eu.kanade.presentation.anime.StringJoins;

public final class NonMeasureInputs {
    public static final Saver saver = new Saver(3);
    public final TextFieldState textFieldState;
    public final ComposeStringRes textStyle;
    public final boolean singleLine;
    public final boolean softWrap;
    public final boolean isKeyboardTypePhone;

    public NonMeasureInputs(TextFieldState textFieldState, ComposeStringRes textStyle, boolean singleLine, boolean softWrap, boolean isKeyboardTypePhone) {
        this.textFieldState = textFieldState;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.softWrap = softWrap;
        this.isKeyboardTypePhone = isKeyboardTypePhone;
    }

    @Override
    public final String toString() {
        // closeWithBoolean receives the builder, isKeyboardTypePhone and ')' to finish the text.
        return StringJoins.closeWithBoolean(new StringBuilder("NonMeasureInputs(textFieldState=").append(this.textFieldState)
                .append(", textStyle=").append(this.textStyle).append(", singleLine=").append(this.singleLine).append(", softWrap=").append(this.softWrap)
                .append(", isKeyboardTypePhone="), this.isKeyboardTypePhone, ')');
    }

}
