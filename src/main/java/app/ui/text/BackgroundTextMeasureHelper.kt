/*
 * Decides whether text can be measured off the calling thread and, if so, submits a measurement
 * runnable to an Executor looked up from the composer. canUseBackgroundMeasure checks the API
 * level, the text length and the core count, and caches the core check in isMultiCoreCache.
 * scheduleMeasurement builds a new runnable only when an input changed or none is stored yet, and
 * submits it on every call that qualifies.
 */
package app.ui.text

import android.os.Build
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object BackgroundTextMeasureHelper {

    private const val MIN_TEXT_LENGTH = 8
    private const val MAX_TEXT_LENGTH = 1000
    private const val MIN_PROCESSORS = 4

    @JvmField
    val executorLocal = t1.g3_2(kotlinx.serialization.json.a_2(18))

    @JvmField
    var isMultiCoreCache: Boolean? = null

    /**
     * 创建后台测量任务
     */
    @JvmStatic
    fun scheduleMeasurement(
        text: p3.f_2,
        textStyle: p3.t0_2,
        fontFamilyResolver: t3.e_2,
        spanStyles: List<*>,
        composer: t1.s_2,
        changed: Int
    ) {
        val executor = composer.j(executorLocal) as Executor?
        if (executor != null && canUseBackgroundMeasure(text.e.length)) {
            composer.Z(-518708178)

            val layoutDirection = composer.j(f3.t1_2.n) as e4.m_2
            val density = composer.j(f3.t1_2.h) as e4.c_2

            try {
                val textStyleChanged = (changed and 0x70 xor 0x30) > 32 && composer.f(textStyle)
                val fontFamilyResolverChanged = (changed and 0x30) == 32
                val layoutDirectionChanged = composer.d(layoutDirection.ordinal)
                val spanStylesChanged = composer.h(spanStyles)
                val isTextChanged = (((changed and 0xe xor 6) <= 4 || !composer.f(text)) && (changed and 6) != 4) == false
                val densityChanged = composer.f(density)
                val placeholdersChanged = composer.h(fontFamilyResolver)

                // A change in any single input forces a new TextMeasureRunnable; otherwise the
                // value from composer.M() is reused, unless it is t1.n_2.a.
                val needNewRunner = textStyleChanged or fontFamilyResolverChanged or layoutDirectionChanged or
                                    spanStylesChanged or isTextChanged or densityChanged or placeholdersChanged

                var runner = composer.M()
                if (needNewRunner || runner === t1.n_2.a) {
                    runner = TextMeasureRunnable(textStyle, layoutDirection, spanStyles, text, density, fontFamilyResolver)
                    composer.k0(runner)
                }

                // Runs on every call that reaches this point, so an unchanged runner is submitted
                // again; a rejection is ignored and p(false) still follows.
                executor.execute((runner as Runnable?)!!)
            } catch (e: RejectedExecutionException) {
                // Skip the background measurement if the executor refuses it
            }
            composer.p(false)
        } else {
            composer.Z(-517807721)
            composer.p(false)
        }
    }

    @JvmStatic
    fun canUseBackgroundMeasure(textLength: Int): Boolean {
        // Example: lengths 7 and 1000 give false, while lengths 8 to 999 on API 28 or later give
        // true only when at least 4 processors are available.
        return if (Build.VERSION.SDK_INT >= 28
            && textLength >= MIN_TEXT_LENGTH
            && textLength < MAX_TEXT_LENGTH) {
            // Filled on the first call that passes the API and length checks, then reused.
            if (isMultiCoreCache == null) {
                isMultiCoreCache = Runtime.getRuntime().availableProcessors() >= MIN_PROCESSORS
            }
            isMultiCoreCache!!
        } else {
            false
        }
    }
}
