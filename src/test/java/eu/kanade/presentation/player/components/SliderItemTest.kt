/*
 * Checks that IntSliderItem reports a value through its callback only when the slider lands on a
 * new whole step. The test drives the slider through its SetProgress semantics action and records
 * every value sent. Each sent value is also fed back into the composed state.
 */
package eu.kanade.presentation.player.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SliderItemTest {
    @Test
    fun intSliderSendsEachNewWholeStepOnce() = runComposeUiTest {
        val sent = mutableListOf<Int>()
        var value by mutableIntStateOf(2)
        setContent {
            IntSliderItem("Brightness", value, value.toString(), { sent += it; value = it }, max = 10)
        }
        val slider = onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // 5.4 is sent as 5. The following 5 is the same step and adds nothing, and 7 is a new
        // step, giving [5, 7].
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(5.4f) }
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(7f) }
        onNodeWithText("7").assertExists()
        assertEquals(listOf(5, 7), sent)
    }
}
