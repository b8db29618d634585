package eu.kanade.tachiyomi.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tachiyomi.domain.source.model.FeedSavedSearch

// The click and input handlers feed management's dialog lambdas (FeedManageButtons,
// FeedManageSearchField, FeedManageSections) remember.

/** A name field's input: writes the typed text into [text]. */
class FeedManageSearchLambda(private val text: MutableState<String>, private val variant: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
    }
}

/**
 * Saves the saved-search dialog: [name] is the search's name; [dialog] holds the open dialog with
 * its source id and query. A source id that is not a number leaves the dialog open.
 */
class FeedManageSearchFieldLambda(
    private val model: FeedManageScreenModel,
    private val categoryId: Long,
    private val name: MutableState<String>,
    private val dialog: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val input = dialog.value as? FeedManageScreen.Dialog.AddSavedSearch ?: return
        val source = input.source.trim().toLongOrNull() ?: return
        model.addSavedSearch(categoryId, source, name.value, input.query)
        dialog.value = null
    }
}

/** Deletes [feed] and closes the dialog. */
class FeedManageDeleteLambda(
    private val model: FeedManageScreenModel,
    private val feed: FeedSavedSearch,
    private val dialog: MutableState<Any?>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        model.deleteFeed(feed)
        dialog.value = null
    }
}

/** Adds a category named [name] and closes the dialog. */
class FeedManageTitleLambda(
    private val model: FeedManageScreenModel,
    private val name: MutableState<String>,
    private val dialog: MutableState<Any?>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        model.addCategory(name.value)
        dialog.value = null
    }
}

/** A category tab: scrolls the pager to its page. */
class FeedSavedSearchCategoryLambda(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(index) }
    }
}
