package app.compose.state

// Graphics-layer blocks fed with one axis of an offset held by [bj.r0_2].
class GraphicsLayerLambda(
    private val owner: bj.r0_2,
    private val selector: Int,
) : Function1<m2.m0_2, Unit> {

    /**
     * Selectors 0 and 1 read the offset from e(), and 2 and 3 from s.d(); even selectors set v
     * from f, odd ones set r from e.
     */
    override fun invoke(scope: m2.m0_2) {
        when (selector) {
            0 -> scope.v(l2.b_2.f(owner.e()))
            1 -> scope.r(l2.b_2.e(owner.e()))
            2 -> scope.v(l2.b_2.f((owner.s.d() as l2.b_2).a))
            else -> scope.r(l2.b_2.e((owner.s.d() as l2.b_2).a))
        }
    }
}
