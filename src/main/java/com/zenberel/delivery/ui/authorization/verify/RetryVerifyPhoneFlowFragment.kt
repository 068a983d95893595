/*
 * Hosts a nested flow for retrying verification of a phone number that could not be confirmed.
 * create() stores the form version, verification spec and phone number in the arguments bundle. It
 * assigns the completion callback directly to a property, which is not kept in the arguments. The
 * properties below read the bundle values back, and the view is simply the inflated binding root.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import app.ui.binding.AuthorizationFlowBinding as AuthorizationFlowFragmentBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.ScreenHost
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.RegistrationScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.shared.registration.VerificationSpec

class RetryVerifyPhoneFlowFragment : BaseMoxyFlowFragment<RetryVerifyPhoneFlowPresenter>(),
    MvpView, ScreenHost<(() -> Unit)> {

    private val binding by viewBinding(AuthorizationFlowFragmentBinding::inflate)

    companion object {
        fun create(
            formVersion: RegistrationForm.Version,
            phoneNumber: String,
            spec: VerificationSpec,
            onPhoneNumberVerified: () -> Unit,
        ): RetryVerifyPhoneFlowFragment = RetryVerifyPhoneFlowFragment().apply {
            // These keys must match the ones read by formVersion, phoneNumber and
            // verificationSpec; a mismatch makes those reads fail.
            val arguments = Bundle().apply {
                putSerializable("formVersion", formVersion)
                putSerializable("verificationSpec", spec)
                putString("phoneNumber", phoneNumber)
            }
            setArguments(arguments)
            this.onPhoneNumberVerified = onPhoneNumberVerified
        }
    }

    override val presenter: RetryVerifyPhoneFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override val rootViewId: Int = R.id.rootView

    /** Called once the number is verified or the retry is cancelled; set by create(). */
    var onPhoneNumberVerified: () -> Unit = {}

    override val screen: Screen get() = RegistrationScreen

    /**
     * Read once on first access; requireArguments throws IllegalStateException if this happens
     * before arguments are set.
     */
    val formVersion: RegistrationForm.Version by lazy {
        requireArguments().getSerializable("formVersion") as RegistrationForm.Version
    }

    /**
     * Номер телефона, который был запрошен, но не удалось подтвердить.
     */
    val phoneNumber: String by lazy {
        // A missing phoneNumber entry throws NullPointerException here instead of yielding null.
        requireArguments().getString("phoneNumber")!!
    }

    /**
     * Unlike the lazy properties, this getter reads and casts the bundle entry on every access.
     */
    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable("verificationSpec") as VerificationSpec

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root
}
