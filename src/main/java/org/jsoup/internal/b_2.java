package org.jsoup.internal;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
Creates fresh buffers and pool holders, chosen by kind.
 */
public final class b_2 implements Supplier {
    public final int kind;

    // 0 = byte buffer of 8192; 1 = soft reference to an empty deque; otherwise = StringBuilder of capacity 1024
    public b_2(int kind) {this.kind = kind;}

    @Override
    public Object get() {
        // Each call builds a new object, so no two callers share a buffer or deque through this
        // supplier.
        return switch (kind) {
            case 0 -> {
                SoftPool pool = SimpleBufferedInput.BufferPool;
                yield new byte[8192];
            }
            // The soft reference lets the collector clear the deque under memory pressure.
            case 1 -> new SoftReference<>(new ArrayDeque());
            default -> {
                String[] strings = StringUtil.padding;
                yield new StringBuilder(1024);
            }
        };
    }
}
