/*
 * Maps three Priority constants to the ints 0, 1 and 2 and back. Both maps are filled once in the
 * static initializer, and lookups throw instead of returning null.
 */
package app.priority;

import android.support.v4.media.d_2;
import android.util.SparseArray;

import java.util.HashMap;

import pa.Priority;

public abstract class PriorityMapping {

    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        Integer defaultValue = 0;
        valueByPriority.put(Priority.DEFAULT, defaultValue);
        Integer veryLowValue = 1;
        valueByPriority.put(Priority.VERY_LOW, veryLowValue);
        Integer highestValue = 2;
        valueByPriority.put(Priority.HIGHEST, highestValue);
        // Reverse lookup from the numeric value back to the priority
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int getValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value.intValue();
        } else {
            // Reached for any Priority not put above, and for null.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
    }

    public static Priority getPriority(int value) {
        Priority priority = priorityByValue.get(value);
        // Any int other than 0, 1 or 2, such as 3, ends here.
        if (priority == null) {
            throw new IllegalArgumentException(d_2.o("Unknown Priority for value ", value));
        }
        return priority;
    }
}
