/*
 * Holds three objects. The shorter constructors fill the missing places with
 * InstanceHolder.INSTANCE instead of null. With no equals override, two instances compare by
 * identity.
 */
package util.pair;

import app.util.counter.InstanceHolder;

public final class Triple2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Triple2(Object first, Object second) {
        this(first, second, InstanceHolder.INSTANCE);
    }

    public Triple2(Object first) {
        this(first, InstanceHolder.INSTANCE, InstanceHolder.INSTANCE);
    }

}
