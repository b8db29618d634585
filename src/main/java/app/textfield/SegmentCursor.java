/*
 * A cursor over slices of a TextSegments, with start indexing its groups array and end indexing
 * its slots array. Kinds 0 and 1 come from the int constructor, and kind 2 wraps segment data.
 */
package app.textfield;

import app.segments.TextSegments;

public final class SegmentCursor {
    public final int kind;
    public int start;
    public int end;
    public int position;
    public Object data;

    public SegmentCursor(int kind) {
        this.kind=kind;
    }
    public SegmentCursor(TextSegments data) {
        this.kind=2;

        this.data=data;
    }

    public int size(){
        switch(kind) {
            // Every kind returns end minus start.
            case 0: return this.end - this.start;
            default:
                return end-start;
        }

    }

    public int intAt(int offset){
        // Works only when data is a TextSegments, and reads from start onward. Any other data
        // fails the cast.
        return ((TextSegments)this.data).groups[this.start+offset];
    }

    public Object objectAt(int offset){
        // The offset is added to end, not start, because slots are indexed from end.
        return ((TextSegments)this.data).slots[this.end+offset];
    }

    @Override
    public String toString() {
        switch(kind) {
            default:
                return super.toString();
            // Kinds 0 and 1 print as an empty string, while kind 2 falls back to Object's identity
            // text.
            case 0: return "";
            case 1: return "";
        }
    }
}
