/*
 * Immutable record of two long times, three LongPair corner values and a duration. The constructor
 * stores each argument unchanged and checks nothing.
 */
package app.ui;

public final class RoundedShape {
    public final long startTime;
    public final long endTime;
    public final LongPair topCorner;
    public final LongPair bottomCorner;
    public final LongPair sideCorner;
    public final long duration;

    public RoundedShape(long startTime, long endTime, LongPair topCorner, LongPair bottomCorner, LongPair sideCorner, long duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.topCorner = topCorner;
        this.bottomCorner = bottomCorner;
        this.sideCorner = sideCorner;
        this.duration = duration;
    }
}
