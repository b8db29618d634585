package eu.kanade.tachiyomi.ui.download

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * The download queue's start/pause button content, following [isRunning]: variant 0 is its icon,
 * 2 its text. Variants 3 and 4 belong to the cast dialogs, which are not in the build.
 */
class DownloadActionLambda(
    @JvmField val isRunning: State<Boolean>,
    @JvmField val variant: Int,
) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        when (variant) {
            0 -> Icon(if (isRunning.value) Icons.Outlined.Pause else Icons.Outlined.PlayArrow, contentDescription = null)
            2 -> Text(stringResource(if (isRunning.value) MR.strings.action_pause else MR.strings.action_resume))
            else -> throw IllegalStateException("DownloadActionLambda variant $variant is not in the build")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
