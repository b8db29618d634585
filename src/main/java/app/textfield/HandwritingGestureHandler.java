/*
 * Helpers that turn handwriting gestures into edits on a TextFieldState or through a dispatcher,
 * returning small int result codes. Several paths share one sequence: clear the session's change
 * list, set or drop the buffer's pending selection, then commit with MergeMode.MergeIfPossible.
 * Range arguments are packed longs, with start in the high 32 bits and end in the low 32.
 */
package app.textfield;

import android.view.inputmethod.HandwritingGesture;

import app.compat.LambdaDispatcher;
import app.edit.EditSession;
import app.edit.EditingBuffer;
import app.edit.TextGranularity;
import app.graphics.BitmapUtil;
import app.ime.CursorAtOffset;
import app.ime.CursorSelection;
import app.ime.GestureConsumer;
import app.ime.InsertText;
import app.text.ScreenState;
import app.text.TextRange;
import app.text.TextRanges;
import app.undo.MergeMode;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

/** Handwriting gesture helpers. */
public abstract class HandwritingGestureHandler {

    /**
     * Clears the pending selection, commits the edit and then inserts the gesture's fallback
     * text, returning the matching IME result code.
     */
    public static int handleSelectGesture(TextFieldState state, HandwritingGesture gesture) {
        EditSession session = state.editSession;
        MergeMode mergeMode = MergeMode.MergeIfPossible;
        // Clearing changes, then dropping the pending selection and committing, leaves no
        // selection pending.
        session.buffer.getChanges().clear();
        EditingBuffer buffer = session.buffer;
        buffer.pendingSelection = null;
        state.applyBuffer(buffer);
        // The commit runs before the fallback check, so the pending selection is already cleared
        // even when 3 is returned.
        EditSession.commit(session, true, mergeMode);
        String fallback = gesture.getFallbackText();
        if (fallback == null) return 3; // failed
        TextFieldState.replaceSelection(state, fallback, false, 12);
        return 5; // fallback
    }

    /**
     * Inserts the gesture's fallback text through the given edit dispatcher.
     */
    public static int handleFallbackGesture(HandwritingGesture gesture, LambdaDispatcher edit) {
        String fallback = gesture.getFallbackText();
        if (fallback == null) return 3;
        // The insert goes through the dispatcher rather than straight into a state, and 5 is
        // returned only after it is dispatched.
        edit.invoke(new InsertText(fallback, 1));
        return 5;
    }

    /**
     * A collapsed range only clears any pending selection. Otherwise the range is mapped back to
     * original offsets and stored as a pending selection with a granularity built from adj.
     */
    public static void selectRangeAt(TextFieldState state, long rangeInTransformed, int adj) {
        if (TextRange.getCollapsed(rangeInTransformed)) {
            EditSession session = state.editSession;
            MergeMode mergeMode = MergeMode.MergeIfPossible;
            session.buffer.getChanges().clear();
            EditingBuffer buffer = session.buffer;
            buffer.pendingSelection = null;
            state.applyBuffer(buffer);
            EditSession.commit(session, true, mergeMode);
            return;
        }
        // This maps from transformed to original offsets, which can turn a non-collapsed range
        // into an empty one that the check below rejects.
        long original = state.mapFromTransformed(rangeInTransformed);
        EditSession session = state.editSession;
        MergeMode mergeMode = MergeMode.MergeIfPossible;
        session.buffer.getChanges().clear();
        EditingBuffer buffer = session.buffer;
        int start = (int) (original >> 32);
        int end = (int) (original & 0xffffffffL);
        EditableText text = buffer.text;
        // The check runs before clamping, so a range past the end passes and then clamps empty.
        // For example, with length 4, the range (6,9) becomes (4,4).
        if (start >= end) {
            String message = android.support.v4.media.d_2.r("Do not set reversed or empty range: ", " > ", start, end);
            throw new IllegalArgumentException(message);
        }
        int coercedStart = RangesKt.coerceIn(start, 0, text.length());
        int coercedEnd = RangesKt.coerceIn(end, 0, text.length());
        TextGranularity granularity = new TextGranularity(adj);
        long packed = TextRanges.pack(coercedStart, coercedEnd);
        TextRange range = new TextRange(packed);
        // The granularity and the clamped range are stored together and take effect on the
        // following commit.
        buffer.pendingSelection = new Pair<>(granularity, range);
        EditSession.commit(session, true, mergeMode);
    }

    public static void dispatchCursorSelection(long rangeInTransformed, ScreenState offsetMap,
                                               boolean useTransformMap, LambdaDispatcher edit) {
        // Only when useTransformMap is set is the range mapped through offsetMap. Otherwise it is
        // used as given.
        final long original = useTransformMap ? BitmapUtil.mapRange(rangeInTransformed, offsetMap)
                : rangeInTransformed;
        // Both cursor arguments take the range end, so the cursor collapses at the end before
        // CursorAtOffset receives the length. For example, (2,5) puts the cursor at 5 and then
        // passes 3 and 0.
        edit.invoke(new CompositeGestureListener(new GestureConsumer[]{
                new CursorSelection((int) (original & 0xFFFFFFFFL), (int) (original & 0xFFFFFFFFL)),
                new CursorAtOffset(TextRange.getLength(original), 0),
        }));
    }
}
