/*
 * Immutable pair of long values, stored exactly as given.
 */
package app.ui;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
