package eu.kanade.presentation.anime

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * An icon button's content for a toggled state, as PreferenceWidgetLambda builds it. [variant] 2
 * is the source pin: filled and tinted while [checked] (pinned).
 */
class ToggleContentLambda(val variant: Int, val checked: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composable lambda is a ComposableLambda (also a Function2, which a cast to a 3-ary function type rejects).
        (pinIcon as Any as ComposableLambda).invoke(checked, composer, 0)
    }
}

private val pinIcon: @Composable (Boolean) -> Unit = { pinned ->
    Icon(
        imageVector = if (pinned) Icons.Filled.PushPin else Icons.Outlined.PushPin,
        contentDescription = stringResource(if (pinned) MR.strings.action_unpin else MR.strings.action_pin),
        tint = if (pinned) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
