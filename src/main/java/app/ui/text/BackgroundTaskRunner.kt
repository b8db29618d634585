/*
 * Runs one of two jobs, chosen by which constructor built it and fixed in type. Type 0 measures
 * text inside a snapshot obtained from d2.n_2.k(). Type 1 runs a block and reports the outcome to
 * a scope and a continuation. Each constructor fills its own five fields and sets the other five
 * to null, so the !! reads on each run path hold only for the matching type. run() dispatches on
 * type, and any value other than 0 takes the type 1 path.
 */
package app.ui.text

import android.os.Trace

class BackgroundTaskRunner : Runnable {

    private val type: Int

    // Fields for type 0: text measurement in a background snapshot
    private val taskText: p3.t0_2?
    private val taskLayoutDirection: e4.m_2?
    private val taskInputComposition: String?
    private val taskParagraphDensity: e4.c_2?
    private val taskPlaceholders: t3.e_2?

    // Fields for type 1: traced init task
    private val initTracer: z7.l_2?
    private val initLabel: String?
    private val initBlock: Function0<*>?
    private val initScope: androidx.lifecycle.n0_2?
    private val initContinuation: j4.i_2?

    /**
     * Constructor for type 0: text measurement in a background snapshot
     */
    constructor(
        text: p3.t0_2,
        layoutDirection: e4.m_2,
        composition: String?,
        paragraphDensity: e4.c_2,
        placeholders: t3.e_2
    ) {
        type = 0
        taskText = text
        taskLayoutDirection = layoutDirection
        taskInputComposition = composition
        taskParagraphDensity = paragraphDensity
        taskPlaceholders = placeholders
        this.initTracer = null
        this.initLabel = null
        this.initBlock = null
        this.initScope = null
        this.initContinuation = null
    }

    /**
     * Constructor for type 1: traced init task
     */
    constructor(
        tracer: z7.l_2,
        label: String,
        block: Function0<*>,
        scope: androidx.lifecycle.n0_2,
        continuation: j4.i_2
    ) {
        type = 1
        initTracer = tracer
        initLabel = label
        initBlock = block
        initScope = scope
        initContinuation = continuation
        taskText = null
        taskLayoutDirection = null
        taskInputComposition = null
        taskParagraphDensity = null
        taskPlaceholders = null
    }

    override fun run() {
        when (type) {
            0 -> {
                runTextMeasurement()
            }
            else -> {
                runParallelInit()
            }
        }
    }

    private fun runTextMeasurement() {
        Trace.beginSection("BackgroundTextMeasurement")
        try {
            // Throws IllegalStateException when d2.n_2.k() does not give a d2.c_2 or when C(null,
            // null) returns null; the trace section still closes through the outer finally.
            val snapshot = (d2.n_2.k() as? d2.c_2)?.C(null, null)
                ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
            try {
                val prevSnapshot = snapshot.j()
                try {
                    val intrinsics = p3.r_2.j(taskText!!, taskLayoutDirection!!)
                    x3.d_2(
                        taskInputComposition!!,
                        intrinsics,
                        emptyList(),
                        emptyList(),
                        taskPlaceholders!!,
                        taskParagraphDensity!!
                    ).c()
                } finally {
                    // Runs on the value j() returned, whether or not measurement threw, and before
                    // the catch below calls snapshot.c().
                    d2.g_2.q(prevSnapshot)
                }
            } catch (error: Throwable) {
                snapshot.c()
                throw error
            }
            // Only the success path calls w().g() before c(); on error the catch calls c() alone
            // and rethrows.
            snapshot.w().g()
            snapshot.c()
        } finally {
            Trace.endSection()
        }
    }

    private fun runParallelInit() {
        val traceScope = l1.a_2.p()
        try {
            // l1.a_2.f here and Trace.endSection below both depend on the same traceScope flag, so
            // the two stay paired.
            if (traceScope) {
                l1.a_2.f(initLabel!!)
            }
            try {
                initBlock!!.invoke()
                initScope!!.h(z7.c0_2.b)
                initContinuation!!.a(z7.c0_2.b)
            } catch (error: Throwable) {
                initScope!!.h(z7.a0_2(error))
                initContinuation!!.b(error)
            }
        } finally {
            if (traceScope) {
                Trace.endSection()
            }
        }
    }
}
