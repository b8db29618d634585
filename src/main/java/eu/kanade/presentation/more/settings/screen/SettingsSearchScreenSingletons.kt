package eu.kanade.presentation.more.settings.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import kotlin.jvm.internal.FunctionReferenceImpl
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

// The settings search's slot contents that capture nothing, under the class name
// SettingsComposableContent uses (SettingsSearchScreen.kt takes them from here, so the compiler
// makes no singleton class of that name for it).
@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$SettingsSearchScreenKt` {
    /** The back button's arrow. */
    @JvmField
    val a: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = stringResource(MR.strings.action_bar_up_description))
    }

    /** The search field's placeholder. */
    @JvmField
    val b: @Composable () -> Unit = { Text(stringResource(MR.strings.action_search_settings)) }

    /** The clear button's cross. */
    @JvmField
    val c: @Composable () -> Unit = { Icon(Icons.Outlined.Close, contentDescription = null) }
}

/** The back button's `navigator::pop`, as the reference class SettingsComposableContent builds. */
@Suppress("ClassName")
class `SettingsSearchScreen$Content$4$1$2$1$1`(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = (receiver as Navigator).pop()
}
