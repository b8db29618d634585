package eu.kanade.presentation.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The dot that separates two pieces of text in a row. */
@Composable
fun DotSeparatorText(
    modifier: Modifier = Modifier,
) {
    Text(
        text = " • ",
        modifier = modifier,
    )
}

/** The dot in a player notice's style: white body text, like the notice's own text. */
@Composable
fun DotSeparatorTextStyled(modifier: Modifier) {
    Text(
        text = " • ",
        modifier = modifier,
        color = Color.White,
        style = MaterialTheme.typography.bodyMedium,
    )
}
