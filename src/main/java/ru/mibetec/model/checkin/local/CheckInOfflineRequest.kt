/*
 * Wraps one stored check-in as an upload that can be retried. Subclasses supply upload(), and
 * submit() runs it, sharing one pending result among callers. The state moves from WAITING to
 * UPLOADING, then to COMPLETED on success. A non-retryable API error moves it to FAILED. Any other
 * error moves it back to WAITING and sets isFailedAtLeastOnce, so submit() may be called again.
 * Errors reach callers as OfflineRequestException, whose canBeResent flag tells them whether a
 * resend is allowed.
 */
package ru.mibetec.model.checkin.local

import checkinapi.CheckInResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.disposeQuietly

abstract class CheckInOfflineRequest<T : CheckInData>(
    val checkIn: T,
    isFailedAtLeastOnce: Boolean
) {
    /**
     * Stays set during an upload and after a success or a terminal failure. It is cleared only
     * after a retryable error, so repeat submit() calls get the same result without uploading
     * twice.
     */
    private var pendingSubmit: SingleSubject<CheckInResponse>? = null

    // After these errors the request is marked as failed and is not sent again
    private val nonRetryableErrors = setOf(
        ApiErrorCode.UNABLE_TO_PERFORM,
        ApiErrorCode.FAR_AWAY_FROM_POINT,
        ApiErrorCode.USER_BANNED,
        ApiErrorCode.INVALID_CHECKIN_METHOD
    )

    /**
     * Seeded with WAITING so that the !! in currentState never meets an empty subject.
     */
    private val stateSubject =
        BehaviorSubject.create<State>()
            .also { it.onNext(State.WAITING) }

    private val state = stateSubject.hide()

    val isFailedAtLeastOnce: Boolean
        get() = _isFailedAtLeastOnce

    val currentState: State
        get() = stateSubject.value!!

    val stateObservable: Observable<State>
        get() = state

    /**
     * Taken from the constructor, so a caller can restore an earlier failure mark.
     */
    private var _isFailedAtLeastOnce: Boolean = isFailedAtLeastOnce

    @Synchronized
    fun submit(): Single<CheckInResponse> {
        // Returns the in-flight, succeeded or terminally failed result instead of starting a new
        // upload.
        pendingSubmit?.let { return it }

        val pendingSubmit = SingleSubject.create<CheckInResponse>().also {
            this.pendingSubmit = it
        }
        stateSubject.onNext(State.UPLOADING)
        val uploadTask = upload(checkIn)
        // Both callbacks lock on this object, the same monitor that submit() holds, so their
        // updates cannot interleave with a new submit.
        uploadTask.subscribe(
            {
                synchronized(this) {
                    pendingSubmit.onSuccess(it)
                    stateSubject.onNext(State.COMPLETED)
                }
            },
            {
                synchronized(this) {
                    // An error that is not an ApiException maps to UNKNOWN_ERROR. That code is not
                    // in nonRetryableErrors, so such errors stay retryable.
                    val error = (it as? ApiException)?.error?.primaryCode
                    val errorCode = error ?: ApiErrorCode.UNKNOWN_ERROR
                    if (nonRetryableErrors.contains(errorCode)) {
                        pendingSubmit.onError(
                            OfflineRequestException(
                                it,
                                errorCode,
                                canBeResent = false
                            )
                        )
                        stateSubject.onNext(State.FAILED)
                    } else {
                        _isFailedAtLeastOnce = true
                        pendingSubmit.onError(
                            OfflineRequestException(
                                it,
                                errorCode,
                                canBeResent = true
                            )
                        )
                        // Clearing the field lets the next submit() start a fresh upload.
                        this.pendingSubmit = null
                        stateSubject.onNext(State.WAITING)
                    }
                }
            }
        )
            .disposeQuietly()

        return pendingSubmit
    }

    abstract fun upload(checkIn: T): Single<CheckInResponse>

    enum class State {
        WAITING,
        UPLOADING,
        COMPLETED,
        FAILED
    }
}
