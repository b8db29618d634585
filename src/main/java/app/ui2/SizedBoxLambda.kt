package app.ui2

class SizedBoxLambda(val width: Float, val height: Float) : (t1.s_2, Int) -> Unit {
    override fun invoke(composer: t1.s_2, changed: Int) {
        // The S() branch needs both conditions: the low two bits of changed equal 2, and B()
        // holds.
        if ((changed and 3) == 2 && composer.B()) {
            composer.S()
        } else {
            j0.p_2.a(androidx.compose.foundation.layout.d_2.o(f2.p_2.b, width, height), composer, 0)
        }
    }
}
