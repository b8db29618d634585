/*
 * Checks that AdaptiveSheet with the phone layout closes only on a downward swipe. The sheet is
 * shown while a Compose state flag is true, and its onDismissRequest sets the flag false. The flag
 * therefore reports whether dismissal was requested.
 */
package eu.kanade.presentation.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AdaptiveSheetTest {
    @Test
    fun aPhoneSheetIsDismissedBySwipingItDownNotUp() = runComposeUiTest {
        var open by mutableStateOf(true)
        setContent {
            if (open) {
                AdaptiveSheet(isTabletUi = false, onDismissRequest = { open = false }) {
                    // The 400dp tall body gives both swipes a node to land on.
                    Text("Sheet body", modifier = Modifier.height(400.dp))
                }
            }
        }
        onNodeWithText("Sheet body").performTouchInput { swipeUp() }
        // waitForIdle lets the gesture and any recomposition finish before open is read.
        waitForIdle()
        // An upward swipe must leave the sheet open.
        assertTrue(open)
        onNodeWithText("Sheet body").performTouchInput { swipeDown() }
        waitForIdle()
        assertFalse(open)
    }
}
