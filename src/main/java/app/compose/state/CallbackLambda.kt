/*
 * Four unrelated one-argument callbacks share this class. Each public constructor fixes a selector
 * and puts its arguments into five generic slots, and invoke casts those slots back for that
 * selector. A constructor's slot order differs from its parameter order so that invoke's casts
 * line up, so a change to a constructor needs the matching branch changed too.
 */
package app.compose.state

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import eu.kanade.presentation.webview.`WebViewScreenContentKt$WebViewScreenContent$webClient$1$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.t3_2
import app.ui2.u4_2

class CallbackLambda private constructor(
    private val selector: Int,
    private val scope: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val quaternary: Any?,
    private val state: Any?,
) : Function1<Any?, Any?> {

    /**
     * Selector 1 keeps the parameter order: the holder goes to scope and resultState goes to
     * state.
     */
    constructor(
        holder: e.a_2,
        registry: g.h_2,
        key: String,
        contract: h.a_2,
        resultState: t1.b1_2,
    ) : this(1, holder, registry, key, contract, resultState)

    /**
     * Selector 3 stores the layout params first and puts the web client ahead of the chrome
     * client.
     */
    constructor(
        function: Function1<*, *>,
        params: FrameLayout.LayoutParams,
        webState: yd.z_2,
        chromeClient: yd.a_2,
        webClient: `WebViewScreenContentKt$WebViewScreenContent$webClient$1$1`,
    ) : this(3, params, function, webState, webClient, chromeClient)

    /**
     * Selector 0 stores sizeState ahead of offsetState, which matches the argument order
     * OffsetAnimator is given in invoke.
     */
    constructor(
        scope: CoroutineScope,
        function: Function1<*, *>,
        target: bj.t_2,
        offsetState: t1.b1_2,
        sizeState: t1.b1_2,
    ) : this(0, scope, function, target, sizeState, offsetState)

    constructor(
        scope: CoroutineScope,
        toggleState: t1.b1_2,
        listState: l0.d0_2,
        range: IntRange,
        animationSpec: q1.p0_2,
    ) : this(2, scope, listState, range, animationSpec, toggleState)

    override fun invoke(o: Any?): Any? {
        val selectorFragment = quaternary
        val scroller = state
        val configuration = scope
        val onSelectedChange = primary
        val selectedItemIndexes = secondary
        return when (selector) {
            0 -> {
                // The incoming packed value is read, then wrapped again unchanged for the
                // callback. invoke returns Unit without waiting for the launched coroutine.
                val drag = (o as l2.b_2).a
                (configuration as CoroutineScope).launch(
                    block = OffsetAnimator(
                        selectedItemIndexes as bj.t_2,
                        scroller as t1.b1_2,
                        selectorFragment as t1.b1_2,
                    ),
                )
                (onSelectedChange as Function1<Any?, *>).invoke(l2.b_2(drag))
                Unit
            }
            1 -> {
                val effects = o as t1.j0_2
                val editor = configuration as e.a_2
                val compiler = onSelectedChange as g.h_2
                val caller = selectedItemIndexes as String
                val selector = selectorFragment as h.a_2
                val scope = scroller as t1.b1_2
                // holder.a takes registry.d's result for the key and contract, with resultState
                // wrapped by a8.u_2. invoke returns e.b_2 applied to the holder.
                editor.a = compiler.d(
                    caller,
                    selector,
                    a8.u_2(scope, 7),
                )
                e.b_2(editor, 0)
            }
            2 -> {
                val page = (o as Number).toInt()
                val isScrollInProgress = scroller as t1.b1_2
                val value = u4_2.a
                // The flag flips on every call, so two calls restore it. The state must hold a
                // Boolean or the cast throws.
                isScrollInProgress.setValue(!(isScrollInProgress.getValue() as Boolean))
                (configuration as CoroutineScope).launch(
                    block = t3_2(
                        onSelectedChange as l0.d0_2,
                        page,
                        selectedItemIndexes as IntRange,
                        selectorFragment as q1.p0_2,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            else -> {
                val context = o as Context
                val mockName = selectedItemIndexes as yd.z_2
                val webView = WebView(context)
                val updateOnDateSelected = onSelectedChange as Function1<Any?, *>
                val layoutParams = configuration as FrameLayout.LayoutParams
                val defaultBackClick = scroller as yd.a_2
                val webClientResId = selectorFragment as `WebViewScreenContentKt$WebViewScreenContent$webClient$1$1`
                // The function sees the view before params, saved state and clients are set, so
                // any such settings it makes can be overwritten below.
                updateOnDateSelected.invoke(webView)
                webView.setLayoutParams(layoutParams)
                val savedState: Bundle? = mockName.g
                if (savedState != null) {
                    webView.restoreState(savedState)
                }
                webView.setWebChromeClient(defaultBackClick)
                webView.setWebViewClient(webClientResId)
                // The finished view is stored in the state and also returned.
                mockName.h.setValue(webView)
                webView
            }
        }
    }
}
