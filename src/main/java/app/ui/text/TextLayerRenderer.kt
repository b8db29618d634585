/*
 * Emits one node per layer. Each node is laid out with TextLayerPolicies.measurePolicy and filled
 * by the layer's own callback with its slice of the text. Flags derived from changed, text and
 * layers go to composer.P; when it returns false, no layer is emitted and composer.S() runs
 * instead. Afterwards, if composer.t() returns a value, a b2.r_2 built from the original arguments
 * is attached to it.
 */
package app.ui.text

object TextLayerRenderer {

    @JvmField
    val emptyLayers: Pair<List<Any?>, List<Any?>> = Pair(emptyList(), emptyList())

    // Renders all text layers to Composer
    @JvmStatic
    fun RenderTextLayers(
        text: p3.f_2,
        layers: List<*>,
        composer: t1.s_2,
        changed: Int
    ) {
        composer.b0(-1794596951)
        // When both bits of mask 6 in changed are clear, 4 is added if composer.f(text) is true,
        // and 2 otherwise.
        val stateVersion = if ((changed and 6) == 0) {
            (if (composer.f(text)) 4 else 2) or changed
        } else changed
        val layersChanged = if ((changed and 0x30) == 0) {
            stateVersion or (if (composer.h(layers)) 32 else 16)
        } else stateVersion

        // Example: changed 0 with f and h both false gives 2 or 16 = 18, and 18 and 0x13 equals
        // 0x12, so the second argument is false; if either check is true, it becomes true.
        if (composer.P(layersChanged and 1, (layersChanged and 0x13) != 0x12)) {
            layers.forEach { annotatedStringInfo ->
                val pair = annotatedStringInfo as p3.d_2
                val lambda = pair.a as Function3<Any, Any, Int, Any?>
                val b = pair.b
                val c = pair.c

                var modifier = composer.M()
                // measurePolicy is stored through k0 only when M() yields t1.n_2.a; any other
                // value is used as it is.
                if (modifier === t1.n_2.a) {
                    modifier = TextLayerPolicies.measurePolicy
                    composer.k0(modifier)
                }
                val modifier2 = modifier as c3.q0_2
                val hashCode = java.lang.Long.hashCode(composer.T)

                val l = composer.l()
                val box = f2.a_2.c(f2.p_2.b, composer)
                val b1 = e3.k.b
                composer.d0()
                if (composer.S) {
                    composer.k(b1)
                } else {
                    composer.n0()
                }
                t1.b_2.s(modifier2, e3.k.f, composer)
                t1.b_2.s(l, e3.k.e, composer)
                val setSkFilter = e3.k.g
                // o4.c_2.o runs when composer.S is true or when M() differs from the hash of
                // composer.T.
                if (composer.S || !(composer.M() == hashCode)) {
                    o4.c_2.o(hashCode, composer, hashCode, setSkFilter)
                }
                t1.b_2.s(box, e3.k.d, composer)

                val substring = text.subSequence(b, c).e
                lambda.invoke(substring, composer, 0)

                composer.p(true)
            }
        } else {
            composer.S()
        }
        val recomposeScope = composer.t()
        if (recomposeScope != null) {
            // Captures the incoming changed, not the derived flags.
            recomposeScope.d = b2.r_2(text, layers, changed, 14)
        }
    }
}
