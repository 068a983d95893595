/*
 * Exposes foreground and background changes as a stream, together with the time of the most recent
 * change.
 */
package app.background

import io.reactivex.Observable
import org.joda.time.DateTime
import ru.mibetec.base.model.background.BackgroundStatus

interface BackgroundStatusSource {

    val statusObservable: Observable<BackgroundStatus>

    fun getLastChangeTime(): DateTime
}
