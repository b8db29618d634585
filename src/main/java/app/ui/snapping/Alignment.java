/*
 * Gives the offset at which an item's start should sit for snapping: CENTER centres the item in
 * the space left after both paddings, START keeps zero.
 */
package app.ui.snapping;

public final class Alignment implements OffsetAlignment {
    public static final Alignment CENTER;
    public static final Alignment START;
    public final int kind;

    static {
        Alignment alignment = new Alignment(0);
        CENTER = alignment;
        START = new Alignment(1);
    }

    public Alignment(int i) {
        this.kind = i;
    }

    @Override
    public final int alignOffset(int layoutSize, int itemSize, int beforeContentPadding, int afterContentPadding) {
        switch (this.kind) {
            case 0:
                // Integer division truncates; layoutSize 1000, paddings 100 and 100, itemSize 200
                // give 800/2 - 200/2 = 300.
                return ((layoutSize - beforeContentPadding) - afterContentPadding) / 2 - itemSize / 2;
            default:
                return 0;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Center";
            default:
                return "Start";
        }
    }
}
