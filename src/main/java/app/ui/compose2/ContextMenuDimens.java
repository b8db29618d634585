/*
 * Static constants for the context menu, all fixed once at class load: sizes, paddings, elevation,
 * a text style, a shape, an item cap and three color longs.
 */
package app.ui.compose2;

import f2.AlignmentCompanion;

import f2.j_2;

import t3.k;

import w2.ComposeDimens;

public abstract class ContextMenuDimens {
    public static final float containerWidth;
    public static final float containerMaxWidth;
    public static final float itemHeight;
    public static final float itemSpacing;
    public static final float elevation;
    public static final j_2 textStyle;
    public static final int maxItems;
    public static final float horizontalPadding;
    public static final float verticalPadding;
    public static final float iconSize;
    public static final float dividerHeight;

    public static final float iconPadding;

    public static final long shadowColor;
    public static final k shape;
    public static final long iconSpacing;
    public static final long dividerColor;

    static {
        containerWidth = 112;
        containerMaxWidth = 280;
        itemHeight = 48;
        itemSpacing = 3;
        elevation = 4;
        textStyle = AlignmentCompanion.k;
        maxItems = 5;
        horizontalPadding = 12;
        verticalPadding = 8;
        iconSize = 24;
        dividerHeight = 1;
        // Copies verticalPadding, so both are 8. This assignment must stay after
        // verticalPadding's, since Java rejects reading a blank final before it is assigned.
        iconPadding = verticalPadding;

        shadowColor = ComposeDimens.A(14);
        shape = k.n;
        iconSpacing = ComposeDimens.A(20);
        // The second argument is the float literal 0.1f written out at double precision.
        dividerColor = ComposeDimens.H(4294967296L, 0.10000000149011612f);
    }
}
