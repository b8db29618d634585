package eu.kanade.tachiyomi.ui.home

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.source.model.SavedSearch

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SavedSearchLambdaTest {
    @Test
    fun showsTheSavedSearchName() = runComposeUiTest {
        val lambda = SavedSearchLambda(SavedSearch(1L, 2L, "Winter romance", "romance"), 0)
        setContent { lambda.invoke(currentComposer, 0) }
        onNodeWithText("Winter romance").assertExists()
    }
}
