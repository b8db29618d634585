/*
 * Holds the arguments of one of two calls and repeats that call when invoked: the first
 * constructor leads to z1_2.e, the second to l1.e_2.d. The fields are typed loosely so both
 * argument sets fit the same slots, and invoke casts each slot back to the type its constructor
 * stored. A field's meaning therefore depends on caseIndex; navigator holds label in case 0 and a
 * yd.y_2 in case 1.
 */
package app.ui2

import eu.kanade.presentation.webview.`WebViewScreenContentKt$WebViewScreenContent$webClient$1$1`
import kotlin.jvm.internal.Lambda

class ComposableWebLambda : Lambda<Unit>, (t1.s_2, Int) -> Unit {
    /**
     * Chooses the call made by invoke; the constructors set only 0 or 1, and any value other than
     * 0 takes the second branch.
     */
    val caseIndex: Int
    val client: Any
    val navigator: Any
    val modifierNode: f2.s_2
    val enabled: Boolean
    val onPageStarted: Any
    val onPageFinished: Any
    val webClient: Any
    val interceptor: Any

    /**
     * onClick, label, shape, colors, style and contentPadding go into client, navigator,
     * onPageStarted, onPageFinished, webClient and interceptor, in that order.
     */
    constructor(
        onClick: () -> Unit,
        label: b2.u_2,
        modifier: f2.s_2,
        enabled: Boolean,
        shape: m2.p0_2,
        colors: k1,
        style: n1_2,
        contentPadding: b0.f0_2,
        changed: Int
    ) : super(2) {
        caseIndex = 0
        client = onClick
        navigator = label
        modifierNode = modifier
        this.enabled = enabled
        onPageStarted = shape
        onPageFinished = colors
        webClient = style
        interceptor = contentPadding
    }

    /**
     * state goes into client and chromeClient into interceptor; the other arguments land in the
     * fields of the same name.
     */
    constructor(
        state: yd.z_2,
        modifier: f2.s_2,
        enabled: Boolean,
        navigator: yd.y_2,
        onPageStarted: (Any?) -> Unit,
        onPageFinished: (Any?) -> Unit,
        webClient: `WebViewScreenContentKt$WebViewScreenContent$webClient$1$1`,
        chromeClient: yd.a_2,
        changed: Int
    ) : super(2) {
        caseIndex = 1
        client = state
        modifierNode = modifier
        this.enabled = enabled
        this.navigator = navigator
        this.onPageStarted = onPageStarted
        this.onPageFinished = onPageFinished
        this.webClient = webClient
        interceptor = chromeClient
    }

    override fun invoke(composer: t1.s_2, flags: Int) {
        val changed: Int
        // Each branch passes a fixed constant through t1.b_2.v as the changed argument and never
        // reads flags. The casts succeed only because each constructor filled the slots with the
        // matching types.
        when (caseIndex) {
            0 -> {
                changed = t1.b_2.v(100663345)
                z1_2.e(
                    client as () -> Unit,
                    navigator as b2.u_2,
                    modifierNode,
                    enabled,
                    onPageStarted as m2.p0_2,
                    onPageFinished as k1,
                    webClient as n1_2,
                    interceptor as b0.f0_2,
                    composer,
                    changed
                )
            }

            else -> {
                changed = t1.b_2.v(2097153)
                l1.e_2.d(
                    client as yd.z_2,
                    modifierNode,
                    enabled,
                    navigator as yd.y_2,
                    onPageStarted as (Any?) -> Unit,
                    onPageFinished as (Any?) -> Unit,
                    webClient as `WebViewScreenContentKt$WebViewScreenContent$webClient$1$1`,
                    interceptor as yd.a_2,
                    composer,
                    changed
                )
            }
        }
    }
}
