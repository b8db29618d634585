package eu.kanade.presentation.more.settings.screen.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

// The what's-new dialog's button label, under the class name WhatsNewDialogComposable uses (kept
// apart from WhatsNewDialog.kt, whose own compiler-made singleton class would have that name).
@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$WhatsNewDialogKt` {
    @JvmField
    val a: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }
}
