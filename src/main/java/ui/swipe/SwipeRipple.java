/*
 * Immutable value describing a swipe ripple: an undo flag, a side flag, a packed color, alpha and
 * progress. copy rebuilds an instance that keeps the flags and color. equals, hashCode and
 * toString each cover all five fields in constructor order.
 */
package ui.swipe;

import graphics.Color2;

import hashing.HashCombiner;

import kotlin.ULong;

public final class SwipeRipple {
    public final float progress;
    public final float alpha;
    public final boolean isUndo;
    public final boolean rightSide;
    public final long color;

    public SwipeRipple(boolean isUndo, boolean rightSide, long color, float alpha, float progress) {
        this.isUndo = isUndo;
        this.rightSide = rightSide;
        this.color = color;
        this.alpha = alpha;
        this.progress = progress;
    }

    // Bit 8 of mask keeps the current alpha, bit 16 keeps the current progress.
    public static SwipeRipple copy(SwipeRipple swipeRipple, float alpha, float progress, int mask) {
        // Flags and color always come from the source; for example, copy(r, 0.5f, 1f, 8) keeps
        // r.alpha and sets progress to 1f, and mask 24 returns a copy equal to r.
        boolean isUndo = swipeRipple.isUndo;
        boolean rightSide = swipeRipple.rightSide;
        long color = swipeRipple.color;
        if ((mask & 8) != 0) {
            alpha = swipeRipple.alpha;
        }
        if ((mask & 16) != 0) {
            progress = swipeRipple.progress;
        }
        return new SwipeRipple(isUndo, rightSide, color, alpha, progress);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeRipple)) {
            return false;
        }
        SwipeRipple ripple = (SwipeRipple) obj;
        if (this.isUndo != ripple.isUndo) {
            return false;
        }

        if (this.rightSide != ripple.rightSide) {
            return false;
        }

        long otherColor = ripple.color;
        int colorStable = Color2.stable;
        // Colors compare as raw long values, so only identical packed values match.
        if (!ULong.equals_impl0(this.color, otherColor)) {
            return false;
        }

        // Float.compare treats NaN as equal to NaN but 0.0f and -0.0f as different, which agrees
        // with Float.hashCode below.
        if (Float.compare(this.alpha, ripple.alpha) != 0) {
            return false;
        }

        return Float.compare(this.progress, ripple.progress) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields enter the hash in the same order equals checks them, with progress added last
        // without a further multiply.
        int hashCode = Boolean.hashCode(this.isUndo) * 31;
        boolean rightSide = this.rightSide;
        int combined = HashCombiner.combineBoolean(hashCode, 31, rightSide);
        int colorStable = Color2.stable;
        int m = HashCombiner.combineFloat(HashCombiner.combineLong(combined, this.color, 31), this.alpha, 31);
        return Float.hashCode(this.progress) + m;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SwipeRipple(isUndo=");
        sb.append(this.isUndo);
        sb.append(", rightSide=");
        sb.append(this.rightSide);
        sb.append(", color=");
        sb.append(Color2.toStringImpl(this.color));
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(")");
        return sb.toString();
    }
}
