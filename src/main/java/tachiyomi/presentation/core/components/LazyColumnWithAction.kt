/*
 * Splits the available height between a scrolling list and a fixed action button below it. The
 * list gets whatever height the divider and button leave, so the button stays on screen however
 * long the list grows. contentPadding is applied around the whole column, button included.
 */
package tachiyomi.presentation.core.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A list ([content]) inside [contentPadding], over a full-width button labelled [actionLabel]
 * that runs [onClickAction] while [actionEnabled].
 */
@Composable
fun LazyColumnWithAction(
    contentPadding: PaddingValues,
    actionLabel: String,
    onClickAction: () -> Unit,
    modifier: Modifier,
    actionEnabled: Boolean,
    content: LazyListScope.() -> Unit,
) {
    Column(modifier = modifier.padding(contentPadding).fillMaxSize()) {
        // weight(1f) limits the list to the remaining height. Without it a long list would take
        // the full height and push the divider and button out of view.
        LazyColumn(modifier = Modifier.weight(1f), content = content)
        HorizontalDivider()
        // The padding is applied inside fillMaxWidth, which leaves a 16 dp gap between the button
        // and each edge of the column.
        Button(
            onClick = onClickAction,
            enabled = actionEnabled,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(actionLabel)
        }
    }
}
