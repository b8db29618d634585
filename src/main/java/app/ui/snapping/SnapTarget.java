/*
 * Holds a nullable boxed offset and a selection holder, both fixed at construction.
 */
package app.ui.snapping;

public final class SnapTarget {
    public final Float offset;
    public final selection.SelectionHolder layoutInfo;

    public SnapTarget(Float f, selection.SelectionHolder selectionHolder) {
        this.offset = f;
        this.layoutInfo = selectionHolder;
    }
}
