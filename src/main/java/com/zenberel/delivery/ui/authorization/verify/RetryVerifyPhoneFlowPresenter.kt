package com.zenberel.delivery.ui.authorization.verify

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import j5.m_2
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.shared.registration.VerificationSpec
import verification.RetryVerifyPhoneFlowListener

class RetryVerifyPhoneFlowPresenter(
    innerRouter: m_2,
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val screenFactoryContract: RetryVerifyPhoneFlowScreenFactory,
    private val callback: () -> Unit,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    RetryVerifyPhoneFlowListener {

    /**
     * Moxy calls this once per presenter, so the nested screen is not pushed again on reattach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.i(
            screenFactoryContract.createScreen(
                formVersion,
                phoneNumber,
                false,
                spec,
            )
        )
    }

    /**
     * Success and cancel both run router.d() then callback, so the caller cannot tell them apart.
     */
    override fun onVerificationSuccess(spec: VerificationSpec) {
        router.d()
        callback()
    }

    override fun onCancel() {
        router.d()
        callback()
    }
}
