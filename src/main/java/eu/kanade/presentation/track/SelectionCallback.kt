package eu.kanade.presentation.track

/** A wheel picker's selection callback: hands the index now in the middle to [onValueChange]. */
class SelectionCallback(
    @JvmField val onValueChange: Function1<Int, Unit>,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onValueChange(p1)
    }
}
