package app.editor

import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationInfoTest {

    @Test
    fun textNamesOperationThenPositionAndAddsFromPositionOnlyForOperationFour() {
        // The constructor takes position first.
        assertEquals("Notification{operation=1, position=7}", NotificationInfo(7, 1).toString())
        assertEquals("Notification{operation=4, fromPosition=0, position=7}", NotificationInfo(7, 4).toString())
    }
}
