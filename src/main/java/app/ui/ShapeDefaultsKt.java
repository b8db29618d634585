/*
 * Builds a ContentPadding from a padding Dp4 and a fixed corner Dp4 of 6, 0, 6, 0, between calls
 * to the composer's Z and p.
 */
package app.ui;

import app.ui.compose4.Dp4;

import spacing.ContentPadding;

import t1.s_2;

public final class ShapeDefaultsKt {
    public static ContentPadding defaultShape(Dp4 padding, s_2 composer, int flags) {
        composer.Z(697830065);
        // When bit 0 of flags is set, the padding argument is ignored and a default from a_2.c is
        // used instead.
        Dp4 resolvedPadding = (flags & 1) != 0 ? androidx.compose.foundation.layout.a_2.c(0.0f, 8, 4, 0.0f, 9) : padding;
        float cornerRadius = 6;
        float zero = 0;
        Dp4 cornerRadii = new Dp4(cornerRadius, zero, cornerRadius, zero);
        ContentPadding shape = new ContentPadding(resolvedPadding, cornerRadii);
        composer.p(false);
        return shape;
    }
}
