/*
 * Draws a checkbox that is not clickable itself and whose checked state is the stored enabled
 * flag; the scope and source are ignored.
 */
package eu.kanade.presentation.browse

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composer
import app.compose.composeIn
import tachiyomi.domain.source.model.Source

class BrowseSourceItemLambda(val enabled: Boolean) :
    Function4<RowScope, Source, Composer?, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        source: Source,
        composer: Composer?,
        changed: Int,
    ) {
        // A null composer throws here.
        composeIn(composer!!) {
            Checkbox(
                checked = enabled,
                onCheckedChange = null,
            )
        }
    }
}
