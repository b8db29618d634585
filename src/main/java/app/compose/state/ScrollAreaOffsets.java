/*
 * An immutable start and end pair of floats with value equality, a 31-based hash and a readable
 * toString.
 */
package app.compose.state;

import app.strings.StringBuilders;

public final class ScrollAreaOffsets {
    public final float start;
    public final float end;

    public ScrollAreaOffsets(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScrollAreaOffsets)) {
            return false;
        }
        // Both fields are compared with Float.compare, so NaN matches NaN and signed zeros differ,
        // consistent with hashCode.
        ScrollAreaOffsets boundedOffsets = (ScrollAreaOffsets)other;
        if (Float.compare(this.start, boundedOffsets.start) != 0) {
            return false;
        }
        if (Float.compare(this.end, boundedOffsets.end) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is start's Float.hashCode times 31 plus end's, so swapping start and end
        // usually changes it.
        int hash = Float.hashCode(this.start) * 31;
        return Float.hashCode(this.end) + hash;
    }

    @Override
    public final String toString() {
        return StringBuilders.closeWithFloat(new StringBuilder("ScrollAreaOffsets(start=").append(this.start).append(", end="), this.end, ')');
    }

}
