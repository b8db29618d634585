/*
 * Keeps long keys in ascending order with parallel value slots, offering binary-search lookup and
 * an insert that returns a new, compacted map. withValue leaves this instance untouched and builds
 * fresh arrays.
 */
package app.compose;

public final class SortedLongMap {

    public final long[] keys;
    public final Object[] values;
    public final int size;

    public SortedLongMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search; returns -(insertion point + 1) when the key is absent.
    public final int indexOfKey(long key) {
        int high = this.size - 1;
        long[] keyArray = this.keys;
        int low = 0;
        // Sizes 0 and 1 are answered without the loop; for one key, -1 means insert before it and
        // -2 means insert after it.
        if (high == -1) {
            return -1;
        }
        if (high == 0) {
            long first = keyArray[0];
            return first == key ? 0 : first > key ? -1 : -2;
        }
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long diff = keyArray[mid] - key;
            if(diff < 0) {
                low = mid + 1;
            } else if(diff > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: keys 10, 20, 30 and key 25 narrow low to 2, so the result is -3, meaning
        // insertion point 2.
        return -(low + 1);
    }

    public final SortedLongMap withValue(long key, Object value) {
        // The new length is the number of non-null slots across the whole values array plus one,
        // so slots holding null are dropped from the copy.
        int size = 0;
        for (Object existing : this.values) {
            if(existing != null){
                size++;
            }
        }
        int length = size + 1;
        long[] newKeys = new long[length];
        Object[] newValues = new Object[length];
        int target = 0;
        if(length > 1) {
            int source = 0;
            int currentSize;
            while (true) {
                long[] currentKeys = this.keys;
                currentSize = this.size;
                if (target >= length || source >= currentSize) {
                    break;
                }
                long currentKey = currentKeys[source];
                Object[] currentValues = this.values;
                Object currentValue = currentValues[source];
                // Example: keys 10, 30 with key 20. 10 is copied, then 30 is greater, so 20 is
                // written at index 1 and the tail loop copies 30, giving 10, 20, 30.
                if(currentKey > key) {
                    newKeys[target] = key;
                    newValues[target] = value;
                    target++;
                    break;
                }

                if(currentValue != null) {
                    newKeys[target] = currentKey;
                    newValues[target] = currentValue;
                    target++;
                }
                source++;
            }
            // If every source entry was consumed, the new key is larger than all of them and goes
            // last, at index size.
            if(source == currentSize) {
                newKeys[size] = key;
                newValues[size] = value;
            } else {
                while(target < length) {
                    long nextKey = this.keys[source];
                    Object nextValue = this.values[source];
                    if(nextValue != null) {
                        newKeys[target] = nextKey;
                        newValues[target] = nextValue;
                        target++;
                    }
                    source++;
                }
            }

        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }

        return new SortedLongMap(length, newKeys, newValues);
    }
}
