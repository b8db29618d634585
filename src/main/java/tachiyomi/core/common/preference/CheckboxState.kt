package tachiyomi.core.common.preference

/**
 * A checkbox in a list of choices: [value] is what it stands for. [State] has two states (checked or
 * not); [TriState] a third, excluded one. [next] is the state a press gives.
 */
sealed class CheckboxState<T>(open val value: T) {
    abstract fun next(): CheckboxState<T>

    sealed class State<T>(value: T) : CheckboxState<T>(value) {
        data class Checked<T>(override val value: T) : State<T>(value) {
            override fun next(): CheckboxState<T> = None(value)
        }

        data class None<T>(override val value: T) : State<T>(value) {
            override fun next(): CheckboxState<T> = Checked(value)
        }
    }

    sealed class TriState<T>(value: T) : CheckboxState<T>(value) {
        data class Include<T>(override val value: T) : TriState<T>(value) {
            override fun next(): CheckboxState<T> = Exclude(value)
        }

        data class Exclude<T>(override val value: T) : TriState<T>(value) {
            override fun next(): CheckboxState<T> = None(value)
        }

        data class None<T>(override val value: T) : TriState<T>(value) {
            override fun next(): CheckboxState<T> = Include(value)
        }
    }
}
