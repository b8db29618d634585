/*
 * Packs several unrelated single-argument callbacks into one class whose mode picks the body:
 * placing scrolled content, committing text into an editing buffer, filling a library-update
 * notification, mapping an index to a clamped subsequence, placing a vertically scrolled text
 * field, and pruning stale observations. Each body casts target, payload and the argument to the
 * types its mode expects, so a mismatched constructor call fails with a cast error only when the
 * callback is invoked. The first constructor always sets mode 3, and the other two differ only in
 * parameter order.
 */
package app.compat

import android.net.Uri
import app.anizen.R
import collection.ObjectIntTable
import editing.EditingBuffer
import editops.replaceRange
import eu.kanade.tachiyomi.data.library.LibraryUpdateNotifier
import eu.kanade.tachiyomi.data.notification.NotificationReceiver
import gestures.Orientation
import layout.LayoutNodeScope
import layout.Placeable
import notification.NotificationBuilder
import observation.removeDerivedScope
import observation.removeScopeObservation
import snapshots.ApplyScope
import snapshots.CompositionHandle
import snapshots.Observable
import snapshots.ObserverSession
import tachiyomi.core.common.i18n.formatStringResource
import tachiyomi.core.common.i18n.stringResource
import tachiyomi.i18n.MR
import text.textRangeOf
import app.ui.text.MeasureRequest
import textfield.TextLayoutHolder
import textfield.cursorRectInScroller

class CompositeFunction1 : Function1<Any?, Any?> {
    val mode: Int
    val offset: Int
    /**
     * The meaning of offset depends on mode: in mode 1 it is a cursor shift, in mode 2 a format
     * argument, in mode 3 a length, and in the last mode a token.
     */
    val target: Any?
    val payload: Any?

    constructor(target: CharSequence, offset: Int, payload: Function1<*, *>) {
        mode = 3
        this.offset = offset
        this.target = target
        this.payload = payload
    }

    constructor(target: Any?, offset: Int, payload: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.offset = offset
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, offset: Int, mode: Int) {
        this.mode = mode
        this.target = target
        this.payload = payload
        this.offset = offset
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val scrollNode = target as ScrollState
                val placeable = payload as Placeable
                val scope = p1 as LayoutNodeScope
                // A negative scroll value is treated as 0.
                val measuredOffset = scrollNode.scrollerState.valueHolder.intValue().takeIf { it >= 0 } ?: 0
                // The shift is the smaller of offset and the scroll value, negated, so offset 100
                // with scroll 250 moves the content by -100 along the scrolling axis only.
                val xDistance = -minOf(offset, measuredOffset)

                with(scope) {
                    motionFramePlacement = true
                    placeable.placeRelativeWithLayer(
                        if (scrollNode.isVertical) 0 else xDistance,
                        if (scrollNode.isVertical) xDistance else 0,
                    )
                    motionFramePlacement = false
                }
                return Unit
            }
            1 -> {
                val emoji = target as String
                val annotations = payload as List<*>
                val buffer = p1 as EditingBuffer
                val composition = buffer.composition
                if (composition != null) {
                    // Both composition and selection pack the start in the high 32 bits and the
                    // end in the low 32 bits, and an active composition is replaced in preference
                    // to the selection.
                    val packed = composition.packedValue
                    val start = (packed shr 32).toInt()
                    replaceRange(buffer, start, (packed and 0xffffffffL).toInt(), emoji)
                    // An empty string leaves no composition marked over the inserted text.
                    if (emoji.length > 0) {
                        buffer.markComposition(start, emoji.length + start, annotations)
                    }
                } else {
                    val selection = buffer.selection
                    val start = (selection shr 32).toInt()
                    replaceRange(buffer, start, (selection and 0xffffffffL).toInt(), emoji)
                    if (emoji.length > 0) {
                        buffer.markComposition(start, emoji.length + start, annotations)
                    }
                }
                val cursorStart = (buffer.selection shr 32).toInt()
                // A positive offset counts from the cursor minus one, otherwise the cursor moves
                // back past the inserted text. With cursorStart 7 and the emoji "ab", offset 1
                // gives 7 and offset 0 gives 5, and the result is then clamped to the text bounds.
                val newCursor = (
                    if (offset > 0) cursorStart + offset - 1 else cursorStart + offset - emoji.length
                    ).coerceIn(0, buffer.text.length)
                buffer.updateSelection(textRangeOf(newCursor, newCursor))
                return Unit
            }
            2 -> {
                val appContext = (target as LibraryUpdateNotifier).context
                val uri = payload as Uri
                with(p1 as NotificationBuilder) {
                    // The title is formatted with offset as its argument, and tapping the
                    // notification opens the payload Uri.
                    setTitle(formatStringResource(appContext, MR.strings.rotationReversePortrait, offset))
                    setText(stringResource(appContext, MR.strings.actionReset))
                    notification.icon = R.mipmap.ic_launcher
                    contentIntent = NotificationReceiver.openUriPendingIntent(appContext, uri)
                }
                return Unit
            }
            3 -> {
                val subSequenceValue = target as CharSequence
                val regex = payload as Function1<CharSequence, Any?>
                val index = p1 as Int
                // The end is index plus offset, replaced by the text length when it falls below 0
                // or past the end. For example, length 10, index 8 and offset 5 give
                // subSequence(8, 10).
                val endIdx = offset + index
                return regex.invoke(
                    subSequenceValue.subSequence(
                        index,
                        if (endIdx < 0 || endIdx > subSequenceValue.length) subSequenceValue.length else endIdx,
                    ),
                )
            }
            4 -> {
                val placeable = payload as Placeable
                val scope = p1 as LayoutNodeScope
                with(target as MeasureRequest) {
                    val layoutHolder = layoutResultProvider.invoke() as TextLayoutHolder?
                    val cursorRect = cursorRectInScroller(
                        scope,
                        cursorOffset,
                        transformedText,
                        layoutHolder?.value,
                        false,
                        placeable.width,
                    )
                    // Placement reads the scroller offset after this update and rounds its
                    // negation, so an offset of 12.6 places the content at y = -13.
                    scrollerPosition.update(Orientation.Vertical, cursorRect, offset, placeable.height)
                    with(scope) {
                        placeable.placeRelative(0, Math.round(-scrollerPosition.offsetHolder.floatValue()))
                    }
                }
                return Unit
            }
            else -> {
                val session = target as ObserverSession
                val instances = payload as ObjectIntTable
                val composition = p1 as CompositionHandle
                // Pruning runs only when the session is still on token offset, the table is the
                // session's own tracked table, and the composition is an ApplyScope; otherwise
                // nothing changes.
                if (session.currentToken == offset && instances == session.trackedInstances && composition is ApplyScope) {
                    val metadata = instances.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Walk the control bytes of the hash table and visit every occupied slot.
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Each metadata word covers eight slots except the word at
                                // lastIndex, which yields seven. There, i - lastIndex is 0, its
                                // inverse is -1, and ushr 31 gives 1; for earlier words the
                                // inverse is non-negative and the shift gives 0.
                                val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    // Only control bytes below 128 mark entries to visit, and each
                                    // entry's slot index is the word index times 8 plus the byte
                                    // position.
                                    if ((slot and 0xffL) < 128L) {
                                        val index = (i shl 3) + j
                                        val item = instances.keys[index]
                                        // An entry whose stored token differs from offset is
                                        // stale. Its observation is dropped, its derived scope is
                                        // removed only once the composition no longer observes the
                                        // item, and the item leaves the tracked dependencies
                                        // before the table entry itself is removed.
                                        val remove = instances.values[index] != offset
                                        if (remove) {
                                            removeScopeObservation(composition.observations, item, session)
                                            if (item is Observable) {
                                                if (!composition.observations.contains(item)) {
                                                    removeDerivedScope(composition.derivedStates, item)
                                                }
                                                session.trackedDependencies?.remove(item)
                                            }
                                        }
                                        if (remove) {
                                            instances.removeValueAt(index)
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // A word with fewer than eight slots is the last one, so the walk
                                // ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                return Unit
            }
        }
    }
}
