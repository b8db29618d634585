package app.compose.state

import kotlin.jvm.internal.Lambda

// Returns a fixed value: Unit for selector 0, 0.0f otherwise.
class ConstantLambda(arity: Int, private val selector: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = when (selector) {
        0 -> Unit
        else -> 0.0f
    }

    /**
     * Shared instances with arity 0; callers reuse them instead of allocating new ones.
     */
    companion object {
        val unitInstance = ConstantLambda(0, 0)
        val zeroFloatInstance = ConstantLambda(0, 1)
    }
}
