/*
 * An immutable pair of float paddings with value equality, a 31-based hash and a readable
 * toString.
 */
package app.compose.state;

import app.strings.StringBuilders;

public final class CollectionScrollPadding {
    public final float start;
    public final float end;

    public CollectionScrollPadding(float start, float end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionScrollPadding)) {
            return false;
        }
        CollectionScrollPadding lazyGridScrollPadding = (CollectionScrollPadding) other;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0,
        // matching hashCode.
        if (Float.compare(this.start, lazyGridScrollPadding.start) != 0) {
            return false;
        }
        return Float.compare(this.end, lazyGridScrollPadding.end) == 0;
    }

    @Override
    public final int hashCode() {
        // For example, with start 0f and end 1f, start's hash is 0, and end's bits 0x3F800000 give
        // a hash of 1065353216.
        int hash = Float.hashCode(this.start) * 31;
        return Float.hashCode(this.end) + hash;
    }

    @Override
    public final String toString() {
        return StringBuilders.closeWithFloat(new StringBuilder("CollectionScrollPadding(start=").append(this.start).append(", end="), this.end, ')');
    }

}
