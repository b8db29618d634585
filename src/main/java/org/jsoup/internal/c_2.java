/*
 * Supplies a new object on each get() call, chosen by kind: kind 0 builds a
 * StringUtil.StringJoiner using the String argument as its delimiter, and any other kind builds a
 * spliterator over the iterator of a Kotlin sequence.
 */
package org.jsoup.internal;

import java.util.Spliterators;
import java.util.function.Supplier;

import kotlin.sequences.Sequence;

public final class c_2 implements Supplier {
    public final int kind;
    /**
     * Its type must match kind: a String for kind 0 and a Sequence otherwise, or get() throws
     * ClassCastException.
     */
    public final Object arg;

    // 0 = StringUtil.StringJoiner(delim); otherwise = spliterator over a sequence
    public c_2(Object arg, int kind) {this.kind = kind; this.arg = arg;}

    @Override
    public Object get() {
        return switch (kind) {
            case 0 -> {
                String delimiter = (String) arg;
                String[] strings = StringUtil.padding;
                yield new StringUtil.StringJoiner(delimiter);
            }
            // The size is left unknown because a sequence gives no count; 16 is the value of
            // Spliterator.ORDERED.
            default -> Spliterators.spliteratorUnknownSize(((Sequence) arg).iterator(), 16);
        };
    }
}
