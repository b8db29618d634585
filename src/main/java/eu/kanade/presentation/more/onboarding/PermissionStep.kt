package eu.kanade.presentation.more.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The onboarding's permissions step: one row per permission the app asks for. */
class PermissionStep {

    /**
     * A permission's [title] and [subtitle]; the grant button ([onButtonClick], the system's
     * page for it) while it is not [granted], a check mark once it is.
     */
    @Composable
    fun PermissionItem(title: String, subtitle: String, granted: Boolean, modifier: Modifier, onButtonClick: () -> Unit) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            if (granted) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            } else {
                OutlinedButton(onClick = onButtonClick) {
                    Text(stringResource(MR.strings.onboarding_permission_action_grant))
                }
            }
        }
    }
}
