/*
 * Implements one two-argument function object that picks its behaviour from the integer kind fixed
 * at construction, casting captured and both arguments to the types that branch expects. The
 * branches cover computing packed offsets, comparing episodes, emitting widget text and cover
 * images, checking flow collection contexts, completing a deferred value, testing rectangles,
 * handling sets of changed objects, and building and caching a blur render effect on a graphics
 * layer. Calls share no state beyond what captured holds. A kind that does not match the captured
 * type fails with a ClassCastException, and kinds outside 0 to 17 fall to the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose4

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Trace
import eu.kanade.tachiyomi.ui.anime.EpisodeList
import g1.p2_2
import java.util.concurrent.CompletionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.transitiveCoroutineParent
import kotlinx.coroutines.handleCoroutineException
import app.ui2.pf
import app.ui.text.s2_2
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.domain.episode.service.EpisodeSortKt
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.LocalizeKt
import tachiyomi.presentation.widget.components.UpdatesAnimeCoverKt

/**
 * captured is cast differently in each branch, and kind alone chooses the branch.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * marker is accepted but not stored; only captured and kind are kept.
     */
    constructor(captured: Any?, marker: Int, kind: Int) : this(captured, kind)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val node = captured as f2.j_2
                val size = first as e4.l_2
                second as e4.m_2
                // The upper 32 bits are zero and the lower 32 bits hold node.a applied to 0 and
                // the low half of size.a. For example, a result of 7 packs to 7L.
                val packed = (0L shl 32) or (node.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                e4.j_2(packed)
            }
            1 -> {
                val alignment = captured as f2.f_2
                val size = first as e4.l_2
                val direction = second as e4.m_2
                // Passes 0L as the first size, together with size.a and the direction.
                val offset = alignment.a(0L, size.a, direction)
                e4.j_2(offset)
            }
            2 -> {
                val anime = captured as Anime
                val item = first as EpisodeList.Item
                val otherItem = second as EpisodeList.Item
                val episode: Episode = item.b
                val otherEpisode: Episode = otherItem.b
                (EpisodeSortKt.a(anime, anime.D()).invoke(episode, otherEpisode) as Number).toInt()
            }
            3 -> {
                val widget = captured as p6.a_2
                val composer = first as t1.s_2
                val changed = second as Int
                // The body runs only when P returns true. Its second argument is false only when
                // the low two bits of changed equal 2.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val text = LocalizeKt.b(MR.strings.T6, composer)
                    val fontSize = w2.c_2.A(12)
                    val textUnit = e4.o_2(fontSize)
                    val style = o6.b_2()
                    l1.i_2.g(text, null, o6.e_2(widget, textUnit, style, 108), 0, composer, 0)
                } else {
                    composer.S()
                }
                Unit
            }
            4 -> {
                val modifier = d6.n_2.a
                val bitmap = captured as Bitmap?
                val composer = first as t1.s_2
                val changed = second as Int
                UpdatesAnimeCoverKt.a
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // A null bitmap selects the error drawable instead. Each branch opens with its
                    // own Z key and closes with p(false), so both paths stay balanced.
                    if (bitmap != null) {
                        composer.Z(1449346362)
                        val provider = d6.f_2(bitmap)
                        val filled = a.a_2.t(modifier)
                        // The corner radius comes from the appwidget_inner_radius dimension
                        // resource and is applied to the filled modifier.
                        val radius = p6.f_2(app.anizen.R.dimen.appwidget_inner_radius)
                        y9.c_2.d(provider, filled.d(f6.f0_2(radius)), 0, composer, 48)
                        composer.p(false)
                    } else {
                        composer.Z(1449657695)
                        y9.c_2.d(d6.a_2(app.anizen.R.drawable.appwidget_cover_error), a.a_2.t(modifier), 0, composer, 48)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                Unit
            }
            5 -> {
                val collector = captured as SafeCollector<*>
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectedElement = collector.collectContext[key]
                if (key !== Job.Key) {
                    // For any element other than a Job, an element not identical to the one in
                    // collectContext returns Int.MIN_VALUE. That value stays far below any valid
                    // count even after later increments; a match adds one.
                    if (element !== collectedElement) Int.MIN_VALUE else ++count
                } else {
                    val job = collectedElement as Job?
                    val parent = (element as Job).transitiveCoroutineParent(job)
                    if (parent !== job) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parent, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When collectContext has no Job, the count is left unchanged.
                    if (job == null) count else ++count
                }
            }
            6 -> {
                val deferred = captured as CompletableDeferred<Any?>
                val throwable = second as Throwable?
                try {
                    // A null throwable completes the deferred with first. A CompletionException is
                    // unwrapped to its cause when that cause is non-null; any other throwable is
                    // used as is. On success the branch returns complete's Boolean.
                    if (throwable == null) deferred.complete(first)
                    else deferred.completeExceptionally((if (throwable is CompletionException) throwable.cause else null) ?: throwable)
                } catch (th: Throwable) {
                    // Anything thrown while completing goes to the coroutine exception handler
                    // with an empty context, and the branch then returns Unit.
                    handleCoroutineException(EmptyCoroutineContext, th)
                    Unit
                }
            }
            7 -> {
                val factory = captured as (Any?) -> Any?
                val value = first as m0.v_2
                second as Int
                // The second argument is only cast and otherwise ignored.
                factory.invoke(value) as m0.d_2
            }
            8 -> {
                val mode = captured as ab.f_2
                val firstRect = first as RectF
                val secondRect = second as RectF
                val bounds = m2.k0_2.E(firstRect)
                val otherBounds = m2.k0_2.E(secondRect)
                // A mode.b of 24 delegates to bounds.j. Every other mode tests the first
                // rectangle's center.
                when (mode.b) {
                    24 -> bounds.j(otherBounds)
                    else -> {
                        // checks whether the center of the first rectangle lies inside the second one
                        val center = bounds.e()
                        val centerX = java.lang.Float.intBitsToFloat((center shr 32).toInt())
                        val centerY = java.lang.Float.intBitsToFloat((center and 0xffffffffL).toInt())
                        // X is compared against a and c, and Y against b and d. Lower edges are
                        // inclusive and upper edges exclusive, so a center of (5, 5) against a =
                        // 0, b = 0, c = 5, d = 10 gives false.
                        centerX >= otherBounds.a && centerX < otherBounds.c && centerY >= otherBounds.b && centerY < otherBounds.d
                    }
                }
            }
            9 -> {
                val state = captured as g1.w1_2
                first as c2.d_2
                val value = second as Long
                // Returns value when g1.x1_2.a accepts it, and null otherwise.
                if (g1.x1_2.a(state, value)) value else null
            }
            10 -> {
                val content = captured as p2_2
                val composer = first as t1.s_2
                second as Int
                // The incoming Int is ignored, and t1.b_2.v(1) is passed as the changed bits.
                s0.g1_2.l(content, composer, t1.b_2.v(1))
                Unit
            }
            11 -> {
                val handler = captured as s0.x1_2
                first as y2.r_2
                // Only field a of the second argument reaches handler.e.
                handler.e((second as l2.b_2).a)
                Unit
            }
            12 -> {
                val content = captured as s2_2
                val composer = first as t1.s_2
                second as Int
                content.a(t1.b_2.v(1), composer)
                Unit
            }
            13 -> {
                val tracker = captured as b2.a0_2
                first as Int
                // The three type checks are independent, so a value matching several of them is
                // handled by each matching branch.
                if (second is t1.k) {
                    var pending = tracker.h as t.u0_2?
                    if (pending == null) {
                        t.g1_2.a
                        pending = t.u0_2()
                        tracker.h = pending
                    }
                    pending.j(second)
                    (tracker.e as v1.b_2).c(second)
                }
                if (second is t1.g2_2) {
                    tracker.f(second)
                }
                if (second is t1.w1_2) {
                    second.e()
                }
                Unit
            }
            14 -> {
                val recomposer = captured as t1.e2_2
                val set = first as Set<*>
                second as d2.g_2
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(recomposer.c) {
                    // Runs only while the state in recomposer.u compares at or above Idle, and
                    // only under the lock on recomposer.c.
                    if ((recomposer.u.value as t1.y1_2) >= t1.y1_2.Idle) {
                        val pending = recomposer.h
                        if (set is v1.e_2) {
                            // walks the occupied slots of the backing scatter set, eight metadata bytes per word
                            val scatter = set.b
                            val elements = scatter.b
                            val metadata = scatter.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var word = metadata[index]
                                    // Skips a word only when every one of its eight bytes has the
                                    // high bit set and the low bit clear.
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Gives 8 for each word before lastIndex and 7 for the
                                        // word at lastIndex. At that word, index - lastIndex is 0,
                                        // its inverse is -1, and shifting right by 31 yields 1.
                                        val groupSize = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (offset in 0 until groupSize) {
                                            // A byte below 128 marks an occupied slot. Its element
                                            // sits at index * 8 + offset; for example, word 2 at
                                            // offset 3 maps to element 19.
                                            if ((word and 0xffL) < 128L) {
                                                val element = elements[(index shl 3) + offset]
                                                // Elements of type d2.z_2 are added only when g(1)
                                                // returns true; all other elements are always added.
                                                if (element !is d2.z_2 || element.g(1)) {
                                                    pending.d(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        if (groupSize != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            for (element in set) {
                                if (element !is d2.z_2 || element.g(1)) {
                                    pending.d(element)
                                }
                            }
                        }
                        continuation = recomposer.w()
                    }
                }
                // The continuation taken from recomposer.w() is resumed after the synchronized
                // block ends, so it never runs while the lock is held.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            15 -> {
                val channel: SendChannel<Any?> = captured as BufferedChannel<Any?>
                val set = first as Set<*>
                second as d2.g_2
                if (set is v1.e_2) {
                    // walks the occupied slots of the backing scatter set, eight metadata bytes per word
                    val scatter = set.b
                    val elements = scatter.b
                    val metadata = scatter.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val groupSize = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until groupSize) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(index shl 3) + offset]
                                        if (element !is d2.z_2 || element.g(4)) {
                                            // Sends the whole set once, at the first qualifying
                                            // element, and returns. Elements of type d2.z_2
                                            // qualify only when g(4) is true.
                                            channel.trySend(set)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else {
                    if (!set.isEmpty()) {
                        for (element in set) {
                            // Applies the same g(4) rule for sets that are not v1.e_2. An empty
                            // set sends nothing.
                            if (element is d2.z_2 && !element.g(4)) continue
                            channel.trySend(set)
                            return Unit
                        }
                    }
                }
                Unit
            }
            16 -> {
                val value = captured
                val composer = first as t1.s_2
                val changed = second as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // value.toString() turns a null captured value into the text "null".
                    pf.b(
                        value.toString(), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.S()
                }
                Unit
            }
            17 -> {
                val node = captured as ve.t_2
                val drawScope = first as o2.d_2
                val layer = second as p2.b_2
                val effect = node.a
                // The render effect is rebuilt when node.b is null or effect.x has any bit of
                // 0x5d6f3 set.
                if (node.b == null || (effect.x and 0x5d6f3) != 0) {
                    var renderEffect: m2.l0_2? = null
                    val strength = ve.g_2.a(effect)
                    val rawNoise = ve.g_2.d(effect)
                    // A NaN noise value becomes 0.
                    val noise = if (java.lang.Float.isNaN(rawNoise)) 0.0f else rawNoise
                    val scale = ve.g_2.e(effect)
                    val tints = ve.g_2.f(effect)
                    val contentSize = effect.E
                    val contentOffset = effect.G
                    // blendMode is 3 when effect.R is null, and 0 otherwise.
                    val blendMode = if (effect.R == null) 3 else 0

                    l1.a_2.f("HazeEffectNode-getOrCreateRenderEffect")
                    try {
                        val params = ve.u_2(noise, scale, strength, contentSize, contentOffset, tints, 1.0f, null, blendMode)
                        val cache = ve.g_2.a
                        val entry = ((cache as Lazy<*>).value as ve.e0_2).b.get(params) as ve.b_2?
                        val cached: Any?
                        if (entry != null) {
                            // A cache hit refreshes entry.b with the current time in milliseconds.
                            entry.b = System.currentTimeMillis()
                            cached = entry.a
                        } else {
                            cached = null
                        }
                        var created = cached as m2.l0_2?
                        if (created == null) {
                            // On a miss, the effect is built from params and stored only when
                            // non-null. A null result leaves node.b null, so the next call tries
                            // again.
                            created = ve.v_2.b(effect, params)
                            if (created != null) {
                                (cache.value as ve.e0_2).a(params, created)
                                renderEffect = created
                            }
                        } else {
                            renderEffect = created
                        }
                    } finally {
                        // Runs in finally, so the section ends even when lookup or creation
                        // throws.
                        Trace.endSection()
                    }
                    node.b = renderEffect
                }
                val current = node.b
                val graphicsLayer = layer.a
                // The layer's effect is replaced only when it differs from node.b.
                if (graphicsLayer.e() != current) {
                    graphicsLayer.v(current)
                }
                // Applies effect.M to the layer before it is drawn into the draw scope.
                layer.g(effect.M)
                l1.c_2.i(drawScope, layer)
                Unit
            }
            else -> {
                // Every kind outside 0 to 17 lands here; the Int argument is ignored and
                // t1.b_2.v(1) is passed instead.
                val content = captured as w.k0_2
                val composer = first as t1.s_2
                second as Int
                content.a(t1.b_2.v(1), composer)
                Unit
            }
        }
    }
}
