package eu.kanade.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Search
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.collections.immutable.ImmutableList
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * Top app bar with a plain title. While [actionModeCounter] is above 0 the bar is in action mode:
 * it shows the count as its title, a close button that calls [onCancelActionMode] and
 * [actionModeActions] in place of [actions].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    title: String?,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    navigateUp: (() -> Unit)? = null,
    navigationIcon: ImageVector? = null,
    actions: @Composable RowScope.() -> Unit = {},
    actionModeCounter: Int = 0,
    onCancelActionMode: () -> Unit = {},
    actionModeActions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    val isActionMode = actionModeCounter > 0

    AppBar(
        titleContent = {
            if (isActionMode) {
                AppBarTitle(actionModeCounter.toString())
            } else {
                AppBarTitle(title, subtitle = subtitle)
            }
        },
        modifier = modifier,
        navigateUp = navigateUp,
        navigationIcon = navigationIcon,
        actions = {
            if (isActionMode) {
                actionModeActions()
            } else {
                actions()
            }
        },
        isActionMode = isActionMode,
        onCancelActionMode = onCancelActionMode,
        scrollBehavior = scrollBehavior,
    )
}

/** An app bar with [title] only, nowhere to go up to; it scrolls with [scrollBehavior] when given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    title: String?,
    modifier: Modifier,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    AppBar(title = title, modifier = modifier, navigateUp = null, scrollBehavior = scrollBehavior)
}

/**
 * Top app bar with any title content. In action mode the navigation button closes the action mode;
 * otherwise it is [navigationIcon] (an up arrow by default) calling [navigateUp], and absent when
 * there is nowhere to go up to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    titleContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigateUp: (() -> Unit)? = null,
    navigationIcon: ImageVector? = null,
    actions: @Composable RowScope.() -> Unit = {},
    isActionMode: Boolean = false,
    onCancelActionMode: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(
        title = titleContent,
        modifier = modifier,
        navigationIcon = {
            if (isActionMode) {
                ComponentsSlotLambda(onCancelActionMode, 2).invoke(currentComposer, 0)
            } else {
                navigateUp?.let {
                    IconButton(onClick = it) {
                        ComponentsSlotLambda(navigationIcon, 4).invoke(currentComposer, 0)
                    }
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (isActionMode) {
                MaterialTheme.colorScheme.surfaceContainerHigh
            } else {
                MaterialTheme.colorScheme.surface
            },
        ),
        scrollBehavior = scrollBehavior,
    )
}

/** Top app bar whose back button is given whole by the caller. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    backNavigationIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(
        title = { AppBarTitle(title) },
        modifier = modifier,
        navigationIcon = backNavigationIcon,
        actions = actions,
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Top app bar with a search field. While [searchQuery] is null it shows [titleContent] and
 * [actions] (a search button among them, when [searchEnabled], opens the field with an empty
 * query); otherwise a text field edits the query, submitting calls [onSearch] and the close button
 * calls [onClickCloseSearch].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchToolbar(
    searchQuery: String?,
    onChangeSearchQuery: (String?) -> Unit,
    modifier: Modifier = Modifier,
    titleContent: @Composable () -> Unit = {},
    navigateUp: (() -> Unit)? = null,
    searchEnabled: Boolean = true,
    onSearch: (String) -> Unit = {},
    onClickCloseSearch: () -> Unit = { onChangeSearchQuery(null) },
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    AppBar(
        titleContent = {
            if (searchQuery == null) {
                titleContent()
            } else {
                TextField(
                    value = searchQuery,
                    onValueChange = { onChangeSearchQuery(it) },
                    placeholder = { Text(stringResource(MR.strings.action_search_hint)) },
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch(searchQuery) }),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                    ),
                )
            }
        },
        modifier = modifier,
        navigateUp = navigateUp,
        actions = {
            if (searchQuery == null) {
                if (searchEnabled) {
                    IconButton(onClick = { onChangeSearchQuery("") }) {
                        Icon(Icons.Outlined.Search, contentDescription = stringResource(MR.strings.action_search))
                    }
                }
            } else {
                IconButton(onClick = onClickCloseSearch) {
                    Icon(Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_reset))
                }
            }
            actions()
        },
        scrollBehavior = scrollBehavior,
    )
}

/** The bar's title on one line, with an optional smaller subtitle under it. */
@Composable
fun AppBarTitle(
    title: String?,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    Column(modifier = modifier) {
        title?.let {
            Text(
                text = it,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        subtitle?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/** The up button's icon: [navigationIcon], or the back arrow. */
@Composable
fun UpIcon(
    modifier: Modifier = Modifier,
    navigationIcon: ImageVector? = null,
) {
    Icon(
        imageVector = navigationIcon ?: Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(MR.strings.action_bar_up_description),
        modifier = modifier,
    )
}

/**
 * Shows each [AppBar.Action] as an icon button and gathers every [AppBar.OverflowAction] under one
 * overflow menu button.
 */
@Composable
fun AppBarActions(
    actions: ImmutableList<AppBar.AppBarAction>,
) {
    val showMenuState = remember { mutableStateOf(false) }
    var showMenu by showMenuState

    actions.filterIsInstance<AppBar.Action>().forEach {
        AppBarActionLambda(it, 2).invoke(currentComposer, 0)
    }

    val overflowActions = actions.filterIsInstance<AppBar.OverflowAction>()
    if (overflowActions.isNotEmpty()) {
        ComponentsSlotLambda(showMenuState, 5).invoke(currentComposer, 0)

        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
        ) {
            overflowActions.forEach {
                DropdownMenuItem(
                    onClick = {
                        it.onClick()
                        showMenu = false
                    },
                    text = { ComponentsSlotLambda(it, 3).invoke(currentComposer, 0) },
                )
            }
        }
    }
}

/** The kinds of action an app bar shows. */
sealed interface AppBar {
    sealed interface AppBarAction

    data class Action(
        @JvmField val title: String,
        @JvmField val icon: ImageVector,
        val iconTint: Color? = null,
        @JvmField val onClick: () -> Unit,
        @JvmField val enabled: Boolean = true,
    ) : AppBarAction

    data class OverflowAction(
        @JvmField val title: String,
        @JvmField val onClick: () -> Unit,
    ) : AppBarAction
}

/** The action-mode close button's icon. */
val actionIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = stringResource(MR.strings.action_cancel))
}

/** The overflow button's icon. */
val overflowIconContent: @Composable () -> Unit = {
    Icon(Icons.Outlined.MoreVert, contentDescription = stringResource(MR.strings.action_menu_overflow_description))
}
