package notifications

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import com.zenberel.delivery.notifications.action_push.local.ExecutionType
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority
import com.zenberel.delivery.notifications.action_push.local.ScreenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import waitingpage.converter.WaitingPageContentPageTypeConverter

/**
 * Stored action pushes and waiting pages keep their enum values as text: every value must read back as
 * itself, and a stored text that no longer names a value reads as null instead of failing the row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActionPushConvertersTest {

    @Test
    fun storedValuesReadBackAndUnknownOnesGiveNull() {
        val execution = ExecutionTypeConverter()
        ExecutionType.values().forEach {
            assertEquals(it, execution.parseExecutionType(execution.formatExecutionType(it)))
        }
        val priority = ProcessingPriorityConverter()
        ProcessingPriority.values().forEach {
            assertEquals(it, priority.parseProcessingPriority(priority.formatProcessingPriority(it)))
        }
        val screen = ScreenTypeConverter()
        ScreenType.values().forEach {
            assertEquals(it, screen.parseScreenType(screen.formatScreenType(it)))
        }
        val page = WaitingPageContentPageTypeConverter()
        WaitingPageContentPageType.values().forEach {
            assertEquals(it, page.fromName(page.toName(it)))
        }

        // Case is ignored, as rows written by older versions may differ in case.
        val first = ExecutionType.values().first()
        assertEquals(first, execution.parseExecutionType(first.name.lowercase()))

        assertNull(execution.parseExecutionType("no_such_type"))
        assertNull(priority.parseProcessingPriority("no_such_priority"))
        assertNull(screen.parseScreenType(null))
        assertNull(page.fromName("no_such_page"))
    }
}
