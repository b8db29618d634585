/*
 * An edit command run on an EditingBuffer, with three behaviours picked by mode. The selection is
 * a packed long, with start in the high 32 bits and end in the low 32. Mode 0 deletes counts
 * before the selection start and after the selection end, keeping surrogate pairs whole. Mode 1
 * deletes raw char counts, clamped to the text bounds and guarded against int overflow. Any other
 * mode reads the two ints as the ends of a new composition. Modes 0 and 1 delete after the end
 * first, then read the start again and delete before it, so the earlier offsets stay valid.
 */
package app.textfield;

import app.badge.ComposeBadge;
import app.check.Preconditions;
import app.edit.EditingBuffer;
import app.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DeleteSurroundingTextAction implements Function1 {
    public final int mode;
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextAction(int lengthBeforeCursor, int lengthAfterCursor, int mode) {
        this.mode = mode;
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    @Override
    public final Object invoke(Object obj) {
        int afterLength = this.lengthAfterCursor;
        int beforeLength = this.lengthBeforeCursor;
        EditingBuffer editingBuffer = (EditingBuffer) obj;
        switch(this.mode){
            case 0: {
                if (beforeLength < 0 || afterLength < 0) {
                    // Negative counts are reported here. Mode 0 and mode 1 both run this same
                    // check.
                    Preconditions.fail("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + beforeLength + " and " + afterLength + " respectively.");
                }
                // Counts in code points: a surrogate pair is deleted as a whole
                int deleteBefore = 0;
                // Each step widens the deletion by one code point. For "a" plus an emoji pair at
                // indices 1 and 2, with the cursor at 3 and a count of 1, the high surrogate at 1
                // and low at 2 make deleteBefore 2, so the range [1,3) is removed.
                for (int step = 0; step < beforeLength; step++) {
                    int next = deleteBefore + 1;
                    EditableText text = editingBuffer.text;
                    int selectionStart = (int)(editingBuffer.selection >> 32);
                    // Reaching the text start stops the loop, with deleteBefore set to the whole
                    // prefix. For example, cursor 1 with a count of 5 deletes just one char.
                    if (selectionStart <= next) {
                        deleteBefore = selectionStart;
                        break;
                    }
                    // previous and current are the two chars that end next characters before the
                    // cursor, so a pair is detected before it can be split.
                    char previous = text.charAt(selectionStart - next - 1);
                    char current = text.charAt((int)(editingBuffer.selection >> 32) - next);
                    if (Character.isHighSurrogate(previous) && Character.isLowSurrogate(current)) {
                        deleteBefore += 2;
                    } else {
                        deleteBefore = next;
                    }
                }
                int deleteAfter = 0;
                // This is the forward twin of the loop above. For an emoji pair at 0 and 1
                // followed by "b", with the cursor at 0 and a count of 1, deleteAfter becomes 2.
                for (int step = 0; step < afterLength; step++) {
                    int next = deleteAfter + 1;
                    EditableText text = editingBuffer.text;
                    // At or past the text end, the count becomes everything after the selection
                    // end and the loop stops.
                    if (((int)(editingBuffer.selection & 4294967295L)) + next >= text.length()) {
                        deleteAfter = text.length() - ((int)(editingBuffer.selection & 4294967295L));
                        break;
                    }
                    char previous = text.charAt(((int)(editingBuffer.selection & 4294967295L)) + next - 1);
                    char current = text.charAt(((int)(editingBuffer.selection & 4294967295L)) + next);
                    if (Character.isHighSurrogate(previous) && Character.isLowSurrogate(current)) {
                        deleteAfter += 2;
                    } else {
                        deleteAfter = next;
                    }
                }
                int selectionEnd = (int)(editingBuffer.selection & 4294967295L);
                // The range after the end is deleted first, so the selection start read next is
                // still right for the earlier range.
                ComposeBadge.deleteRange(editingBuffer, selectionEnd, deleteAfter + selectionEnd);
                int selectionStart = (int)(editingBuffer.selection >> 32);
                ComposeBadge.deleteRange(editingBuffer, selectionStart - deleteBefore, selectionStart);
                return Unit.INSTANCE;
            }
            case 1: {
                if (beforeLength < 0 || afterLength < 0) {
                    Preconditions.fail("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + beforeLength + " and " + afterLength + " respectively.");
                }
                EditableText text = editingBuffer.text;
                int selectionEnd = (int)(editingBuffer.selection & 4294967295L);
                // For example, selectionEnd 5 with afterLength Integer.MAX_VALUE wraps negative,
                // so clampedEnd falls back to the text length.
                int end = selectionEnd + afterLength;
                int clampedEnd;
                // On int overflow the deletion runs to the end of the text
                if (((selectionEnd ^ end) & (afterLength ^ end)) < 0) {
                    clampedEnd = text.length();
                } else {
                    clampedEnd = end;
                }
                // Math.min caps a sum that did not overflow but runs past the end. For example,
                // with length 8, end 6 and afterLength 4, the range becomes [6,8).
                ComposeBadge.deleteRange(editingBuffer, (int)(editingBuffer.selection & 4294967295L), Math.min(clampedEnd, text.length()));
                int selectionStart = (int)(editingBuffer.selection >> 32);
                // For example, start 3 with beforeLength 10 gives -7, which the clamp below lifts
                // to 0, deleting [0,3).
                int start = selectionStart - beforeLength;
                int clampedStart;
                // On int overflow the deletion runs to the start of the text
                if (((selectionStart ^ start) & (selectionStart ^ beforeLength)) < 0) {
                    clampedStart = 0;
                } else {
                    clampedStart = start;
                }
                int startBound;
                // A start below 0 without overflow is lifted to 0 so the deletion never begins
                // before the text.
                if (clampedStart < 0) {
                    startBound = 0;
                } else {
                    startBound = clampedStart;
                }
                ComposeBadge.deleteRange(editingBuffer, startBound, (int)(editingBuffer.selection >> 32));
                return Unit.INSTANCE;
            }
            default: {
                TextRange composition = editingBuffer.composition;
                EditableText text = editingBuffer.text;
                // Any composition in progress is committed first, so the new one replaces it.
                if (composition != null) {
                    editingBuffer.commitComposition(null);
                }
                // Both values are clamped to [0, length] without a sign check. For example, with
                // length 5, 7 and 2 become 5 and 2, giving composition [2,5).
                int coercedStart = RangesKt.coerceIn(beforeLength, 0, text.length());
                int coercedEnd = RangesKt.coerceIn(afterLength, 0, text.length());
                // Equal clamped values set no composition, and the smaller value always becomes
                // the start.
                if (coercedStart != coercedEnd) {
                    if (coercedStart < coercedEnd) {
                        editingBuffer.setComposition(coercedStart, coercedEnd, null);
                    } else {
                        editingBuffer.setComposition(coercedEnd, coercedStart, null);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
