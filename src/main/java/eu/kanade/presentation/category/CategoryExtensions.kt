package eu.kanade.presentation.category

import androidx.compose.runtime.Composable
import tachiyomi.domain.category.model.Category
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The name shown for a category: its own, or "Default" for the default category (id 0). */
@Composable
fun Category.displayName(): String = if (id == 0L) stringResource(MR.strings.label_default) else name
