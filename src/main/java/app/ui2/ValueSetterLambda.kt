package app.ui2

/** Reads [state] and applies it to the receiver; [index] selects the variant. */
class ValueSetterLambda(
    val state: t1.f3_2,
    val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Every index except 2 reads state as a Number and passes it to m2.m0_2.a as a Float.
     */
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> { (value as m2.m0_2).a((state.getValue() as Number).toFloat()) }
        1 -> { (value as m2.m0_2).a((state.getValue() as Number).toFloat()) }
        // Index 2 converts state's b through value.s0 and e_2.b with 0, then wraps it in e4.j_2.
        2 -> e4.j_2(com.google.common.util.concurrent.e_2.b((value as e4.c_2).s0((state.getValue() as e4.f_2).b), 0))
        3 -> { (value as m2.m0_2).a((state.getValue() as Number).toFloat()) }
        4 -> { (value as m2.m0_2).a((state.getValue() as Number).toFloat()) }
        else -> (value as m2.m0_2).a((state.getValue() as Number).toFloat())
    }
}
