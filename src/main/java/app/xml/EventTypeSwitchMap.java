/*
 * Builds, once at class load, a table from each EventType ordinal to a case number from 1 to 6 for
 * a switch. Event types not listed keep 0. For example, START_ELEMENT maps to 5.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

    static {
        int[] map = new int[EventType.values().length];
        // Catching NoSuchFieldError means a constant missing from the EventType loaded at run time
        // only leaves its slot at 0 instead of failing class initialisation.
        try {
            map[EventType.END_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EventType.START_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EventType.PROCESSING_INSTRUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EventType.DOCDECL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EventType.START_ELEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[EventType.END_ELEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$nl$adaptivity$xmlutil$EventType = map;
    }
}
