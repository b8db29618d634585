/*
 * An iterator that walks either an array or one lone object, both moving a shared cursor index
 * kept by the IndexedIterator base. Kind 0 reads array slots, and kind 1 returns the same object
 * each time. Bounds checks come from the base class's hasNext and hasPrevious.
 */
package app.accessibility;

import java.util.NoSuchElementException;

/**
 * A general purpose Iterator for a single object or array
 */
public final class SingleOrArrayIterator extends IndexedIterator {
    public final int kind;
    public final Object source;

    /**
     * Array mode. The size handed to the base class bounds the walk, and index is the first
     * position served.
     */
    public SingleOrArrayIterator(Object[] source, int index, int size) {
        super(index, size, 0);
        this.kind = 0;
        this.source = source;
    }

    /**
     * Single mode. It reports a size of 1 to the base class, so the cursor moves between index
     * values around the single object.
     */
    public SingleOrArrayIterator(Object source, int index) {
        super(index, 1, 0);
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (this.hasNext()) {
                    // Post-increment returns the element under the cursor and then advances, so
                    // next followed by previous returns the same element.
                    return ((Object[])this.source)[this.index++];
                } else {
                    throw new NoSuchElementException();
                }
            default:
                if (this.hasNext()) {
                    // The index still moves even though the same object is returned, so hasNext
                    // and hasPrevious see each step.
                    ++this.index;
                    return this.source;
                } else {
                    throw new NoSuchElementException();
                }
        }
    }

    @Override
    public final Object previous() {
        switch (kind) {
            case 0:
                if (this.hasPrevious()) {
                    // Pre-decrement mirrors next. It steps back first, then reads the slot that
                    // next last returned.
                    return ((Object[])this.source)[--this.index];
                } else {
                    throw new NoSuchElementException();
                }
            default:
                if (this.hasPrevious()) {
                    --this.index;
                    return this.source;
                } else {
                    throw new NoSuchElementException();
                }
        }
    }
}
