/*
 * Maps layout size, item size and both content paddings to an item's snap offset.
 */
package app.ui.snapping;

public interface OffsetAlignment {
    int alignOffset(int layoutSize, int itemSize, int beforeContentPadding, int afterContentPadding);
}
