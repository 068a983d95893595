/*
 * Drives the retry-verification flow on its own inner router. On first view attach, it builds the
 * verification screen from the stored form version, phone number and spec, and makes that screen
 * the router's new root. As a RetryVerifyPhoneFlowListener, it then receives the outcome, leaves
 * the flow and invokes the callback.
 */
package com.zenberel.delivery.ui.authorization.verify

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.Router
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.shared.registration.VerificationSpec
import verification.RetryVerifyPhoneFlowListener

class RetryVerifyPhoneFlowPresenter(
    innerRouter: Router,
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val screenFactoryContract: RetryVerifyPhoneFlowScreenFactory,
    private val callback: () -> Unit,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    RetryVerifyPhoneFlowListener {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs once per presenter, so the root screen is not recreated when the
        // view reattaches.
        router.newRootScreen(
            screenFactoryContract.createScreen(
                formVersion,
                phoneNumber,
                false,
                spec,
            )
        )
    }

    /**
     * Success and cancel both run router.exit() then callback, so the caller cannot tell them apart.
     */
    override fun onVerificationSuccess(spec: VerificationSpec) {
        router.exit()
        callback()
    }

    override fun onCancel() {
        router.exit()
        callback()
    }
}
