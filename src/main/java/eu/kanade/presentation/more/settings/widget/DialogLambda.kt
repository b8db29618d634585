package eu.kanade.presentation.more.settings.widget

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The confirm action of the select dialogs (SelectListLambda). Multi-select: hands the checked
 * values to the callback and closes the dialog. Tri-state: hands the included and the excluded
 * items (state 1 and 2 in the parallel state list) to the callback.
 */
class DialogLambda private constructor(private val action: () -> Unit) : () -> Unit {

    constructor(onSelect: (Set<String>) -> Unit, selected: SnapshotStateList<String>, dialogShown: MutableState<Boolean>) : this({
        onSelect(selected.toSet())
        dialogShown.value = false
    })

    @Suppress("UNUSED_PARAMETER")
    constructor(items: List<Any?>, onValueChanged: (List<Any?>, List<Any?>) -> Unit, states: SnapshotStateList<Int>, unused: Int) : this({
        onValueChanged(
            items.filterIndexed { i, _ -> states[i] == TriState.INCLUDED },
            items.filterIndexed { i, _ -> states[i] == TriState.EXCLUDED },
        )
    })

    override fun invoke() = action()
}

/** The states of a tri-state item. */
object TriState {
    const val UNCHECKED = 0
    const val INCLUDED = 1
    const val EXCLUDED = 2
}
