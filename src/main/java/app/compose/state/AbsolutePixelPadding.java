/*
 * An immutable value holding four float paddings with value equality. equals, hashCode and
 * toString all cover the fields in the order start, end, top, bottom.
 */
package app.compose.state;

import app.hashing.HashCodes;
import app.strings.StringBuilders;

public final class AbsolutePixelPadding {
    public final float start;
    public final float end;
    public final float top;
    public final float bottom;

    public AbsolutePixelPadding(float start, float end, float top, float bottom) {
        this.start = start;
        this.end = end;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbsolutePixelPadding)) {
            return false;
        }
        AbsolutePixelPadding absolutePixelPadding = (AbsolutePixelPadding) other;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==, which
        // keeps equals in line with Float.hashCode.
        if (Float.compare(this.start, absolutePixelPadding.start) != 0 || Float.compare(this.end, absolutePixelPadding.end) != 0 || Float.compare(this.top, absolutePixelPadding.top) != 0 || Float.compare(this.bottom, absolutePixelPadding.bottom) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Start, end and top are chained through HashCodes.mixFloat with multiplier 31, and
        // bottom's hash is added last. Changing this order changes every hash.
        int hash = HashCodes.mixFloat(HashCodes.mixFloat(Float.hashCode(this.start) * 31, this.end, 31), this.top, 31);
        return Float.hashCode(this.bottom) + hash;
    }

    @Override
    public final String toString() {
        // closeWithFloat is given the builder, bottom and ')' to finish the text.
        return StringBuilders.closeWithFloat(new StringBuilder("AbsolutePixelPadding(start=").append(this.start).append(", end=").append(this.end)
                .append(", top=").append(this.top).append(", bottom="), this.bottom, ')');
    }

}
