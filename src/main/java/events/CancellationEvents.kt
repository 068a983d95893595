package events

import cancellation.CancellationMessage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Passes the cancellations that pushes announce to the open screens.
 */
@Singleton
class CancellationEvents @Inject constructor() {

    private val subject = PublishSubject.create<CancellationMessage>()

    fun emit(message: CancellationMessage) = subject.onNext(message)

    fun observeCancellations(): Observable<CancellationMessage> = subject.hide()
}
