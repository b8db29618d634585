/*
 * Mutable int counter with value equality: equals and hashCode use only count, and toString gives
 * DeltaCounter(count=N). Changing count changes the hash code.
 */
package app.util.counter;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof DeltaCounter) && this.count == ((DeltaCounter) obj).count);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return app.strings.StringBuilders.closeWithInt(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
