/*
 * Wraps one untyped delegate whose concrete type is picked by an integer kind, and offers many
 * unrelated operations, each of which casts that delegate to the single type it expects. Each
 * constructor fixes the pair of delegate and kind, so a method only works on instances built
 * through the constructor that stored a matching type. Otherwise the cast fails with
 * ClassCastException. Some methods return new wrappers of another kind, for example build gives
 * kind 5 and snapshot gives kind 14. The companion object holds the helpers that create a delegate
 * before the primary constructor runs.
 */
package app.clock

import android.content.ClipData
import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import androidx.core.view.c0_2
import androidx.core.view.d_2
import androidx.core.view.e0_2
import androidx.core.view.e_2
import androidx.core.view.g_2
import androidx.core.view.h0_2
import androidx.core.view.h_2
import androidx.core.widget.NestedScrollView
import checks.Preconditions
import app.codec.galois.GaloisField
import collection.LongArrayBuilder
import collection.LongList
import com.google.zxing.common.reedsolomon.ReedSolomonException
import connectivity.NetworkRequestConstraint
import constraints.ConstraintController
import constraints.NetworkFlagConstraint
import constraints.NetworkStateConstraint
import constraints.TrackerConstraint
import errors.IndexChecks
import flows.AbortException
import flows.FlowBlock
import flows.FlowGate
import flows.KeyedSubscriber
import flows.ObserverList
import flows.StateHolder
import flows.Subscriber
import flows.r3_2
import geometry.Direction
import geometry.IntBounds
import geometry.PackedOffset
import invariants.InternalChecks
import navigation.NavigationState
import node.DepthComparator
import node.LayoutNodeRef
import node.NodeTreeSet
import pager.LayoutMetrics
import pager.PagerPage
import pager.PagerState
import placement.PopupOffsets
import popup.PopupPositioner
import app.compose.state.CollectionScrollPadding
import app.compose.state.OrientedSize
import app.compose.state.ReorderableSwitchLambda
import app.compose.state.ScrollAreaOffsets
import app.ui.util2.ComposeUtils
import scroll.Orientation
import scroll.PendingRequest
import shared.ObserverRegistry
import shared.Polynomial
import tracking.Trackers
import vector.MutableVector
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope

/**
 * delegate is mutable so a constructor can store a value that needs this, as the Boolean
 * constructor does. kind is fixed and is only read by toString.
 */
class CompatWrapper(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    e_2, g_2, PopupPositioner {
    // region constructors
    constructor(view: NestedScrollView) : this(
        kind = 6,
        delegate = when {
            // Both branches keep kind 6, so kind alone does not show which delegate type was
            // chosen for this API level.
            Build.VERSION.SDK_INT >= 35 -> c0_2(view)
            else -> NavigationState(6)
        },
    )

    /**
     * For example, kind 27 gets an empty MutableVector with room for 16 requests, kind 13 gets
     * null, and any kind not listed gets a handler on the main looper.
     */
    constructor(kind: Int) : this(createDelegate(kind), kind)

    /**
     * Kind 25 holds the constraint list built by buildTrackerList, which has seven or eight
     * entries depending on API level.
     */
    constructor(roots: Trackers) : this(buildTrackerList(roots), 25)

    /**
     * Kind 18 holds its own copy of the array, so later writes to ls do not reach the builder.
     */
    constructor(ls: LongArray?) : this(copyToBuilder(ls), 18)

    /**
     * The API 30 branch also stores the view on the created object. Older levels nest a kind-7
     * wrapper around the raw view instead.
     */
    constructor(c: View) : this(kind = 8, delegate = when {
        Build.VERSION.SDK_INT >= 30 -> h0_2(c, 7).also { it.c = c }
        else -> CompatWrapper(c, 7)
    })

    constructor(d: WindowInsetsController) : this(kind = 8, delegate = h0_2(null, 7).also { it.d = d })

    /**
     * FlowGate needs a reference to this, so delegate is null until the body runs and replaces it.
     */
    constructor(started: Boolean) : this(null as Any?, 21) {
        delegate = FlowGate(this, started)
    }

    /**
     * Kind 5 is the kind that toString prints as ContentInfoCompat and that build produces.
     */
    constructor(ic: ContentInfo) : this(ic, 5)

    constructor(src: ClipData, flags: Int) : this(d_2.e(src, flags), 4)

    /**
     * The Bundle copy constructor gives a new map, so putString on this wrapper does not write
     * into the metadata it came from.
     */
    constructor(metadata: MediaMetadataCompat) : this(
        kind = 1,
        delegate = Bundle(metadata.b).also { android.support.v4.media.session.a0_2.o(it) },
    )
    // endregion

    override fun a(): ClipData = (delegate as ContentInfo).clip

    /**
     * This method and setExtras, d and build all need delegate to be a ContentInfo.Builder.
     */
    override fun b(uri: Uri?) {
        d_2.v(delegate as ContentInfo.Builder, uri)
    }

    /**
     * The built ContentInfo goes through the ContentInfo constructor, so the wrapper passed on has
     * kind 5.
     */
    override fun build(): h_2 {
        val c = (delegate as ContentInfo.Builder).build()
        @Suppress("DEPRECATION") return h_2(CompatWrapper(c))
    }

    override fun position(
        anchorBounds: IntBounds,
        windowSize: Long,
        layoutDirection: Direction?,
        popupContentSize: Long,
    ): Long {
        // Both axes are aligned separately. x respects layoutDirection, and y is always aligned as
        // left-to-right. For example, with offset x=10, y=20 and anchor left 100, top 50, the
        // aligned inputs are 110 and 70. The y result is masked to 32 bits so a negative value
        // cannot overwrite the x half.
        val offset = ((delegate as Function0<*>).invoke() as PackedOffset).packedValue
        // x in the high 32 bits, y in the low 32 bits
        return (PopupOffsets.align(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == Direction.Ltr,
        ).toLong() shl 32) or
            (PopupOffsets.align(
                anchorBounds.top + (offset and 0xffffffffL).toInt(),
                (popupContentSize and 0xffffffffL).toInt(),
                (windowSize and 0xffffffffL).toInt(),
                true,
            ).toLong() and 0xffffffffL)
    }

    @Suppress("NOTHING_TO_INLINE") override fun setExtras(extras: Bundle?) {
        d_2.w(delegate as ContentInfo.Builder, extras)
    }

    override fun d(flags: Int) {
        d_2.u(delegate as ContentInfo.Builder, flags)
    }

    /**
     * e, getSource and f need a kind-5 wrapper, whose delegate is a ContentInfo.
     */
    override fun e(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    override fun f(): ContentInfo = delegate as ContentInfo

    fun subscribe(listener: Subscriber?) {
        // The registry is reached through a second wrapper held by the StateHolder. A listener
        // that is not a KeyedSubscriber is registered with a null key.
        val owner = (delegate as StateHolder).wrapper!!
        (owner.delegate as ObserverRegistry).register(listener as? KeyedSubscriber, ReorderableSwitchLambda(listener, 2))
    }

    /**
     * Only kinds 5, 17 and 24 have custom text. Every other kind falls back to the default Object
     * form.
     */
    override fun toString(): String = when (kind) {
        5 -> "ContentInfoCompat{${delegate as ContentInfo}}"
        17 -> "ProviderMetadata{ componentName=${(delegate as ComponentName).flattenToShortString()} }"
        24 -> (delegate as NodeTreeSet).toString()
        else -> super.toString()
    }

    fun snapshot(): CompatWrapper {
        // The layout result becomes the delegate of a new kind-14 wrapper. This wrapper stays
        // unchanged.
        val o_ = (delegate as PagerState).layoutResult()
        return CompatWrapper(o_, 14)
    }

    fun getLayoutDirection(): Orientation = (delegate as PagerPage).orientation

    fun computeAnchor(padding: CollectionScrollPadding): ScrollAreaOffsets {
        val page = delegate as PagerPage
        val b_ = padding.start
        val e_ = padding.end
        // The viewport size is packed as width in the high bits, height in the low bits
        val mainMax = when (getLayoutDirection().ordinal) {
            0 -> page.viewportSize() and 0xffffffffL
            1 -> page.viewportSize() shr 32
            else -> throw NoWhenBranchMatchedException()
        }
        return ScrollAreaOffsets(b_, mainMax.toInt() - e_)
    }

    fun buildItems(): ArrayList<OrientedSize> {
        val metrics: Iterable<*> = (delegate as PagerPage).visibleItems
        // Pre-sizes the list to the exact count when the items form a Collection, and otherwise
        // starts with a capacity of 10.
        val destination = ArrayList<OrientedSize>(if (metrics is Collection<*>) metrics.size else 10)
        for (i_ in metrics) {
            val v2_ = getLayoutDirection()
            destination.add(OrientedSize(i_ as LayoutMetrics, v2_))
        }
        return destination
    }

    fun focusView() {
        val root = delegate as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            // Falls back to the window's content view when nothing holds focus. Nothing is posted
            // unless the chosen view's window has focus.
            if (view == null) {
                view = root.rootView.findViewById(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(e0_2(0, view))
            }
        }
    }

    fun hideKeyboard() {
        (delegate as View?)?.apply {
            (context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    fun putString(key: String?, value: String?) {
        val types = MediaMetadataCompat.l
        // Keys missing from the type table are accepted. Listed keys are rejected unless their
        // registered type is 1.
        if (types.containsKey(key) && (types.get(key) as Int) != 1) {
            throw IllegalArgumentException(
                android.support.v4.media.d_2.s("The ", key, " key cannot be used to put a String")
            )
        }
        (delegate as Bundle).putCharSequence(key, value)
    }

    fun addNode(m0_: LayoutNodeRef) {
        // Both add and remove refuse detached nodes before touching the depth-ordered set. remove
        // reports whether the node was present.
        if (!m0_.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (delegate as NodeTreeSet).add(m0_)
    }

    fun removeNode(m0_: LayoutNodeRef): Boolean {
        if (!m0_.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as NodeTreeSet).remove(m0_)
    }

    fun cancelRequests(e1: CancellationException?) {
        val q = delegate as MutableVector
        val l = q.size
        // Continuations are copied first, so cancelling them does not depend on q while
        // cancellation handlers may change it.
        val snapshot = arrayOfNulls<CancellableContinuation<*>>(l)
        for (idx in 0 until l) {
            snapshot[idx] = (q.content[idx] as PendingRequest).continuation
        }
        for (idx in snapshot.indices) {
            snapshot[idx]!!.cancel(e1)
        }
        // Cancelling is expected to have emptied q. Any request still present raises an
        // illegal-state error.
        if (q.size == 0) {
            return
        }
        InternalChecks.throwIllegalState("uncancelled requests present")
    }

    /** Corrects [received] in place using [twoS] Reed-Solomon check symbols. */
    @Throws(ReedSolomonException::class)
    fun decode(twoS: Int, received: IntArray) {
        // poly may become a shorter copy, but corrections go into received. Positions are counted
        // from its end, so removing leading zeros never shifts them.
        var poly = received
        val field = delegate as GaloisField
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // For example, [0,0,5,7] becomes [5,7], and an all-zero array becomes [0].
        if (length > 1 && received[0] == 0) {
            // Strip leading zero coefficients
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                poly = intArrayOf(0)
            } else {
                val count = length - firstNonZero
                poly = IntArray(count)
                System.arraycopy(received, firstNonZero, poly, 0, count)
            }
        }
        // Syndromes: the received polynomial evaluated at the generator's roots
        val syndromes = IntArray(twoS)
        var noError = true
        for (i in 0 until twoS) {
            // Syndrome i evaluates poly at expTable[generatorBase + i]. Point 0 yields the
            // constant term, point 1 yields the XOR of all coefficients, and any other point uses
            // Horner's rule.
            val point = field.expTable[field.generatorBase + i]
            var value: Int
            if (point == 0) {
                value = poly[poly.size - 1]
            } else if (point == 1) {
                value = 0
                for (coefficient in poly) {
                    value = value xor coefficient
                }
            } else {
                value = poly[0]
                for (k in 1 until poly.size) {
                    value = field.multiply(point, value) xor poly[k]
                }
            }
            // Stored in reverse so that index 0 holds the highest-degree term, matching the
            // coefficient order poly uses.
            syndromes[twoS - 1 - i] = value
            if (value != 0) {
                noError = false
            }
        }
        // All syndromes zero means no detectable error, and received is left unchanged.
        if (noError) {
            return
        }

        // Euclidean algorithm for the error locator and error evaluator polynomials
        var rLast = Polynomial(field, syndromes)
        val zero = field.zero
        if (twoS < 0) {
            throw IllegalArgumentException()
        }
        // Coefficients are highest first, so [1,0,…,0] is x^twoS. For example, twoS 4 gives
        // [1,0,0,0,0].
        val monomial = IntArray(twoS + 1)
        monomial[0] = 1
        var r = Polynomial(field, monomial)
        // Makes rLast the higher-degree polynomial, as the division below requires.
        if (r.degree() >= rLast.degree()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        var t = field.one
        var tLast = zero
        // Runs until the remainder's degree is below twoS/2, for example below 2 when twoS is 4.
        // Meanwhile t builds up the error locator.
        while (r.degree() >= twoS / 2) {
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val leadingInverse = field.inverse(r.coefficient(r.degree()))
            var quotient = zero
            // Each pass removes rLast's leading term by subtracting scale·x^degreeDiff·r.
            // Subtraction is XOR, the same as addition.
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val degreeDiff = rLast.degree() - r.degree()
                val scale = field.multiply(rLast.coefficient(rLast.degree()), leadingInverse)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val term: Polynomial
                if (scale == 0) {
                    term = zero
                } else {
                    val termCoefficients = IntArray(degreeDiff + 1)
                    termCoefficients[0] = scale
                    term = Polynomial(field, termCoefficients)
                }
                quotient = quotient.addOrSubtract(term)
                val rCoefficients = r.coefficients as IntArray
                val rField = r.field as GaloisField
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val shifted: Polynomial
                if (scale == 0) {
                    shifted = rField.zero
                } else {
                    val length1 = rCoefficients.size
                    // The degreeDiff trailing zeros multiply the scaled r by x^degreeDiff.
                    val product = IntArray(degreeDiff + length1)
                    for (k in 0 until length1) {
                        product[k] = rField.multiply(rCoefficients[k], scale)
                    }
                    shifted = Polynomial(rField, product)
                }
                rLast = rLast.addOrSubtract(shifted)
            }
            val quotientField = quotient.field as GaloisField
            if (quotientField != (t.field as GaloisField)) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            val product: Polynomial
            // Long multiplication of quotient and t. Products of coefficients are summed with XOR
            // as field addition.
            if (!quotient.isZero() && !t.isZero()) {
                val aCoefficients = quotient.coefficients as IntArray
                val aLength = aCoefficients.size
                val bCoefficients = t.coefficients as IntArray
                val bLength = bCoefficients.size
                val result = IntArray(aLength + bLength - 1)
                for (x in 0 until aLength) {
                    val coefficient = aCoefficients[x]
                    for (y in 0 until bLength) {
                        result[x + y] = result[x + y] xor quotientField.multiply(coefficient, bCoefficients[y])
                    }
                }
                product = Polynomial(quotientField, result)
            } else {
                product = quotientField.zero
            }
            // Gives nextT = quotient·t + tLast, the next locator candidate.
            val nextT = product.addOrSubtract(tLast)
            // After a division, rLast must have a smaller degree than the divisor r.
            if (rLast.degree() >= r.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
            val swap = rLast
            rLast = r
            r = swap
            tLast = t
            t = nextT
        }
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val sigmaOmega = arrayOfNulls<Polynomial>(2)
        // Dividing by sigmaTilde(0) normalizes the locator so that sigma(0) = 1. omega is scaled
        // by the same factor.
        val inverse = field.inverse(sigmaTildeAtZero)
        sigmaOmega[0] = t.multiplyScalar(inverse)
        sigmaOmega[1] = r.multiplyScalar(inverse)
        val sigma = sigmaOmega[0]!!
        val omega = sigmaOmega[1]!!

        // Error locations: inverses of the roots of the error locator
        val numErrors = sigma.degree()
        val locations: IntArray
        // With one error, sigma is 1 + c·x, whose root is c⁻¹, so the location is c itself.
        if (numErrors == 1) {
            locations = intArrayOf(sigma.coefficient(1))
        } else {
            locations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Tests every nonzero field element as a root and stores its inverse as a location.
            // The search stops early once numErrors roots are found.
            while (candidate < field.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    locations[found] = field.inverse(candidate)
                    found++
                }
                candidate++
            }
            // Fewer roots than the locator's degree means the errors cannot be corrected.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Error magnitudes (Forney's formula)
        val count = locations.size
        val magnitudes = IntArray(count)
        for (i in 0 until count) {
            val xiInverse = field.inverse(locations[i])
            var denominator = 1
            for (j in 0 until count) {
                if (i != j) {
                    val term = field.multiply(locations[j], xiInverse)
                    // Flipping bit 0 computes 1 XOR term, that is 1 + X_j·X_i⁻¹. For example, 6
                    // becomes 7 and 5 becomes 4.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            magnitudes[i] = magnitude
            // When the code's roots do not start at exponent 0, each magnitude needs the extra
            // factor X_i⁻¹.
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }

        for (i in locations.indices) {
            val last = received.size - 1
            val location = locations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The log of a location gives the power counted from the last symbol. For example, 10
            // symbols and log 3 give index 6. A negative index means the location lies outside the
            // message.
            val position = last - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            received[position] = received[position] xor magnitudes[i]
        }
    }

    fun resumeAll() {
        // Resumes every pending request with Unit in queue order, then empties the queue without
        // checking for leftovers, unlike cancelRequests.
        val q = delegate as MutableVector
        val size = q.size
        for (i in 0 until size) {
            @Suppress("BooleanLiteralArgument") (q.content[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        q.clear()
    }

    suspend fun runScoped(block: FlowBlock?) {
        try {
            coroutineScope(r3_2(this, block))
        } catch (m3_: AbortException) {
            // Only an abort raised for this wrapper is absorbed, so the call returns normally.
            // Aborts owned by other wrappers keep propagating.
            if (m3_.owner != this) throw m3_
        }
    }

    companion object {
        private fun createDelegate(i: Int): Any? = when (i) {
            13 -> null
            1 -> Bundle()
            19 -> ObserverRegistry().also {
                it.active = ObserverList()
                it.pending = ObserverList()
                // Kind 19 gets empty active and pending lists guarded by one lock.
                it.lock = ReentrantLock()
            }
            27 -> MutableVector(arrayOfNulls<PendingRequest>(16), 0)
            24 -> NodeTreeSet(DepthComparator.INSTANCE)
            10 -> AtomicReference<Any?>(null)
            else -> ComposeUtils.createHandler(Looper.getMainLooper())
        }

        /**
         * A null array gives an empty builder with capacity 16. Otherwise the values are inserted
         * at the builder's current size.
         */
        private fun copyToBuilder(ls: LongArray?): LongList {
            val builder: LongList
            if (ls != null) {
                val values = ls.copyOf()
                builder = LongArrayBuilder(values.size)
                val start = builder.size
                if (start < 0) {
                    IndexChecks.throwIndexOutOfBounds("")
                    throw NullPointerException()
                }
                if (values.isNotEmpty()) {
                    val required = values.size + start
                    val content = builder.content
                    if (content.size < required) {
                        // Growth is at least 1.5×. For example, a capacity of 8 with 10 required
                        // grows to 12.
                        builder.content = content.copyOf(max(required, content.size * 3 / 2))
                    }
                    val target = builder.content
                    val end = builder.size
                    if (start != end) {
                        // Existing elements from start onward are moved right to make room for the
                        // inserted values.
                        target.copyInto(target, values.size + start, start, end)
                    }
                    values.copyInto(target, start)
                    builder.size += values.size
                }
            } else {
                builder = LongArrayBuilder(16)
            }
            return builder
        }

        private fun buildTrackerList(r: Trackers): List<ConstraintController> {
            val chargingConstraint = TrackerConstraint(r.chargingTracker, 0)
            val batteryConstraint = TrackerConstraint(r.batteryTracker)
            val storageConstraint = TrackerConstraint(r.storageTracker, 4)
            // All five network-based constraints share one tracker.
            val network = r.networkTracker
            val connectedConstraint = TrackerConstraint(network, 2)
            val unmeteredConstraint = TrackerConstraint(network, 3)
            val stateConstraint = NetworkStateConstraint(network)
            val flagConstraint = NetworkFlagConstraint(network)
            // Below API 28 this is null, and listOfNotNull drops it, leaving seven controllers.
            val requestConstraint = if (Build.VERSION.SDK_INT >= 28) {
                val manager = r.context.getSystemService("connectivity") as ConnectivityManager
                NetworkRequestConstraint(manager)
            } else {
                null
            }
            return listOfNotNull(
                chargingConstraint,
                batteryConstraint,
                storageConstraint,
                connectedConstraint,
                unmeteredConstraint,
                stateConstraint,
                flagConstraint,
                requestConstraint,
            )
        }
    }
}
