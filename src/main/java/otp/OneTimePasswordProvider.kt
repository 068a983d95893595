package otp

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import verification.PhoneCode

/**
 * Takes the verification code out of OTP_CODE pushes while the authorization flow is shown, so
 * that the code screen can fill it in. Such a push is consumed (not shown as a notification)
 * while someone listens.
 */
class OneTimePasswordProvider @Inject constructor() : GlobalPushHandlerContract.PushCallback {

    private val events = PublishSubject.create<Any>()

    @Volatile
    private var isListening = false

    fun observeEvents(): Observable<Any> = events.doOnSubscribe { isListening = true }.doOnDispose { isListening = false }

    /** Called once a code was taken; later OTP pushes are shown as usual. */
    fun stopListening() {
        isListening = false
    }

    override fun handle(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
        val code = pushNotification.extras[EXTRA_CODE]
        if (!isListening || pushNotification.type != NotificationType.OTP_CODE || code.isNullOrBlank()) {
            return GlobalPushHandlerContract.Action.NO_ACTION
        }
        events.onNext(OneTimePasswordReceivedEvent(PhoneCode.Valid(code)))
        return GlobalPushHandlerContract.Action.THROW_AWAY
    }

    private companion object {
        const val EXTRA_CODE = "code"
    }
}
