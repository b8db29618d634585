/*
 * Immutable bundle of card styling: padding and margin as Dp4 values, three ContentPadding shapes
 * for the normal, hover and pressed looks, and float border width and corner radius. The
 * constructor only stores its arguments.
 */
package app.ui;

import app.ui.compose4.Dp4;

import spacing.ContentPadding;

public final class CardStyle {
    public final Dp4 padding;
    public final Dp4 margin;
    public final ContentPadding shape;
    public final ContentPadding hoverShape;
    public final ContentPadding pressedShape;
    public final float borderWidth;
    public final float cornerRadius;

    public CardStyle(Dp4 padding, Dp4 margin, ContentPadding shape, ContentPadding hoverShape, ContentPadding pressedShape, float borderWidth, float cornerRadius) {
        this.padding = padding;
        this.margin = margin;
        this.shape = shape;
        this.hoverShape = hoverShape;
        this.pressedShape = pressedShape;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
    }
}
