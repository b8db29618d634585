package eu.kanade.presentation.browse.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tachiyomi.domain.source.model.Source
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import java.util.Locale

@Suppress("UNCHECKED_CAST")
private val defaultIcon = BrowseSourceIconContent(1) as @Composable RowScope.(Source) -> Unit

@Suppress("UNCHECKED_CAST")
private val defaultContent = BrowseSourceItemContent() as @Composable RowScope.(Source, String?) -> Unit

/**
 * One source in a list: its [icon], its [content] (by default the name, the language and the
 * extension, with a health dot) and an [action] at the end, clicked and long-clicked as a whole.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseSourceItem(
    source: Source,
    modifier: Modifier = Modifier,
    showLanguageInContent: Boolean = true,
    onClickItem: () -> Unit = {},
    onLongClickItem: () -> Unit = {},
    icon: @Composable RowScope.(Source) -> Unit = defaultIcon,
    action: @Composable RowScope.(Source) -> Unit = {},
    content: @Composable RowScope.(Source, String?) -> Unit = defaultContent,
) {
    val sourceLangString = if (showLanguageInContent) sourceLanguageName(source.lang) else null
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClickItem, onLongClick = onLongClickItem)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon(source)
        content(source, sourceLangString)
        action(source)
    }
}

/** A source language as the lists show it: "all" and "other" by name, else the language's own name. */
@Composable
fun sourceLanguageName(lang: String): String = when (lang) {
    "all" -> stringResource(MR.strings.all)
    "other", "" -> stringResource(MR.strings.other_source)
    else -> Locale.forLanguageTag(lang).let { it.getDisplayName(it) }
        .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        .ifEmpty { lang }
}
