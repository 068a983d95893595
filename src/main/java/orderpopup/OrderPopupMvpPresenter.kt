package orderpopup

/**
 * What the order popup view asks of its presenter (OrderPopupPresenter, or the settings' test popup,
 * which shows only a dialog and so has no order to accept or reject).
 */
interface OrderPopupMvpPresenter {
    fun attachView(view: OrderPopupMvpView)

    fun onAcceptClicked() {}

    fun onRejectClicked() {}

    fun onBackPressed()

    fun updateLayout()

    fun cancelSubscriptions() {}
}
