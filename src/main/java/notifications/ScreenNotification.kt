/*
 * A notification record whose action parameters are kept as a JSON string, written with Gson when
 * it is built and read back by parseParameters.
 */
package notifications

import com.google.gson.GsonBuilder
import com.zenberel.delivery.notifications.action_push.local.ExecutionType
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority
import com.zenberel.delivery.notifications.action_push.local.ScreenType
import org.joda.time.DateTime

/**
 * Уведомление
 */
data class ScreenNotification(
    val id: Long,
    val received: DateTime,
    val displayed: Boolean,
    val screen: ScreenType,
    val execution: ExecutionType,
    val priority: ProcessingPriority,
    val parametersString: String
) {
    /**
     * A new notification has id 0, the current time, and displayed false; Gson serializes the
     * parameters by their runtime subclass.
     */
    constructor(
        screen: ScreenType,
        execution: ExecutionType,
        priority: ProcessingPriority,
        parameters: ActionParameters
    ) : this(
        id = 0,
        received = DateTime.now(),
        displayed = false,
        screen = screen,
        execution = execution,
        priority = priority,
        parametersString = GsonBuilder().create().toJson(parameters)
    )

    /**
     * The caller must pass the subclass that was stored, because Gson fills the fields of the
     * given class from the saved JSON.
     */
    fun <T : ActionParameters> parseParameters(parametersClass: Class<T>): T {
        return GsonBuilder().create().fromJson(parametersString, parametersClass)
    }
}
