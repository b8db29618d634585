/*
 * Two shared function objects: discardOffset casts its argument to Offset and returns Unit, and
 * alwaysTrue casts it to PointerInputChange and returns true.
 */
package app.compose.state

internal class OffsetLambdaHolder(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> { value as androidx.compose.ui.geometry.Offset; Unit }
        else -> { value as androidx.compose.ui.input.pointer.PointerInputChange; java.lang.Boolean.valueOf(true) }
    }

    companion object {
        val discardOffset: OffsetLambdaHolder = OffsetLambdaHolder(0)
        val alwaysTrue: OffsetLambdaHolder = OffsetLambdaHolder(1)
    }
}
