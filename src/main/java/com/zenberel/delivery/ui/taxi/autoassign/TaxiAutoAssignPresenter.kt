/*
 * Holds the user's choice for automatic assignment in taxi mode and saves it through
 * CourierProvider when the button is pressed. The choice starts from the stored courier flag and
 * is replaced each time the observed courier emits. A pending flag blocks repeat requests and
 * drives the button. When the save succeeds, or the choice is unchanged, the presenter shows a
 * success message and leaves the screen. When it fails, an error text is chosen from the API error
 * codes.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import navigation.Router
import kotlin.properties.Delegates
import my.delivery.R
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * Each courier emission sets isToggleChecked to the stored flag, which discards a choice the user
 * has not saved; a null courier keeps the current value. isToggleChecked notifies the view only
 * when its value actually changes.
 */
class TaxiAutoAssignPresenter(
    private val courierProvider: CourierProvider,
    private val router: Router,
    private val strings: Strings
) : BaseMoxyPresenter<TaxiAutoAssignView>() {

    // Курьер
    private var courierWithRelations: CourierWithRelations? by Delegates.observable(
        courierProvider.getCourier()
    ) { _, _, newValue ->
        isToggleChecked = newValue?.isAutoAssignInTaxiModeEnabled ?: isToggleChecked
    }

    // Состояние тоггла
    private var isToggleChecked: Boolean by Delegates.observable(
        courierProvider.getCourier()?.isAutoAssignInTaxiModeEnabled ?: false
    ) { _, oldValue, newValue ->
        if (newValue != oldValue) viewState.setToggleChecked(newValue)
    }

    // Выполняется запрос на изменение состояния
    private var isRequestPending: Boolean by Delegates.observable(false) { _, _, newValue ->
        viewState.setButtonEnabled(newValue)
    }

    // Подписка на курьера уже оформлена
    private var isCourierObserved = false

    override fun onAttachView(view: TaxiAutoAssignView) {
        // onAttachView runs on every attach, so this flag keeps the courier subscription to one
        // per presenter; the subscription is disposed when the presenter is destroyed.
        if (isCourierObserved) return
        isCourierObserved = true
        // Подписываемся на изменение курьера
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { courierWithRelations = it.value }
            .disposeOnDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setButtonEnabled(isRequestPending)
        viewState.showPopupTexts(
            title = strings.getString(R.string.auto_assign_popup_title),
            desc = strings.getString(R.string.auto_assign_popup_hint),
            label = strings.getString(R.string.auto_assign_popup_subtitle),
            button = strings.getString(R.string.auto_assign_popup_button)
        )
        // The value is sent explicitly because the isToggleChecked observer fires only on later
        // changes, not for its initial value.
        viewState.setToggleChecked(isToggleChecked)
    }

    fun onToggleChanged(checked: Boolean) {
        isToggleChecked = checked
    }

    fun onButtonPressed() {

        if (isRequestPending) return

        // Если состояние не изменилось - закрываем попап
        val oldState = courierProvider.getCourier()
        // Example: stored flag true and toggle true closes with success and sends no request; with
        // no cached courier a request is always sent.
        if (oldState != null && isToggleChecked == oldState.isAutoAssignInTaxiModeEnabled) {
            finishWithSuccess()
            return
        }

        isRequestPending = true

        // doFinally clears the pending flag after both success and error, so the button can be
        // pressed again.
        courierProvider.changeAutoAssignInTaxiModeStateRequest(isToggleChecked)
            .observeOnUi()
            .doFinally { isRequestPending = false }
            .subscribe({
                finishWithSuccess()
            }, {
                var messageRes = R.string.get_taxi_home_auto_assign_change_error_common

                // Отображаем более информативное сообщение, если удалось получить код ошибки
                if (it is ApiException) {
                    // Not-allowed is checked first, so it wins when both codes are present; any
                    // other code or a non-API exception keeps the common message.
                    if (it.error.codes.contains(ApiErrorCode.API_METHOD_NOT_ALLOWED)) {
                        messageRes = R.string.get_taxi_home_auto_assign_change_error_not_allowed
                    } else if (it.error.codes.contains(ApiErrorCode.NETWORK_ERROR)) {
                        messageRes = R.string.get_taxi_home_auto_assign_change_error_connection
                    }
                }
                viewState.showError(strings.getString(messageRes))
            }).disposeOnDestroy()
    }

    private fun finishWithSuccess() {
        viewState.showSuccess(strings.getString(R.string.success))
        router.exit()
    }
}
