package tachiyomi.presentation.core.components

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ComponentPreviewLambdaTest {
    @Test
    fun previewShowsItsText() = runComposeUiTest {
        setContent {
            ComponentPreviewLambda("Preview text", 0).invoke(currentComposer, 0)
        }
        onNodeWithText("Preview text").assertExists()
    }
}
