package eu.kanade.presentation.more.settings.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

// The confirm-button labels SelectListLambda hands to its TextButtons, under the class names it uses
// (kept apart from the widget files, whose own compiler-made singleton classes have those names).

@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$MultiSelectListPreferenceWidgetKt` {
    /** The OK label of the multi-select dialog's confirm button. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }
}

@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$TriStateListDialogKt` {
    /** The OK label of the tri-state dialog's confirm button. */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(MR.strings.action_ok)) }
}
