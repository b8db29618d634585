package eu.kanade.presentation.anime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A button's content for an on/off state, as PreferenceWidgetLambda builds it. [variant] 5 is the
 * app-theme toggle's mark: a radio button, selected while [checked].
 */
class EnabledContentLambda(val variant: Int, val checked: Boolean) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The composable lambda is a ComposableLambda (also a Function2, which a cast to a 3-ary function type rejects).
        (themeMark as Any as ComposableLambda).invoke(checked, composer, 0)
    }
}

private val themeMark: @Composable (Boolean) -> Unit = { selected ->
    RadioButton(selected = selected, onClick = null)
}
