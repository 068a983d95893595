/*
 * Maps each step of the authorization flow to a concrete screen. Each method builds a new screen
 * object and keeps no state. Registration and verification choose their screen by form version, or
 * by the V1 or V2 method the caller uses.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.AuthorizationNavigationFactory
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsScreen
import com.zenberel.delivery.ui.authorization.number.NumberScreenFactory
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragmentFactory
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Screen
import com.zenberel.delivery.ui.authorization.verify.VerifyFragmentCreator
import com.zenberel.delivery.ui.help.HelpScreen
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.ui.district.DistrictScreen
import signin.SignInScreen

class AuthorizationScreenFactory : AuthorizationNavigationFactory {
    /**
     * The welcome step shows the help screen, tagged with the AUTHORIZATION source for its help
     * events.
     */
    override fun welcomeScreen(): Screen {
        return HelpScreen(HelpEvents.Source.AUTHORIZATION)
    }

    /**
     * Going back from authorization leads to the district screen.
     */
    override fun backScreen(): Screen {
        return DistrictScreen()
    }

    /**
     * The phone input step is served by the marketing settings screen.
     */
    override fun phoneInputScreen(): Screen {
        return MarketingSettingsScreen()
    }

    override fun signInScreen(): SignInScreen {
        return SignInScreen()
    }

    /**
     * Registration starts at the number screen factory, which receives the form version and
     * whether root navigation is allowed.
     */
    override fun registrationScreen(
        formVersion: RegistrationForm.Version,
        isRootNavigationAllowed: Boolean
    ) = NumberScreenFactory(formVersion, isRootNavigationAllowed)

    override fun verificationScreenV1(spec: VerificationSpec): RegistrationFormFragmentFactory {
        return RegistrationFormFragmentFactory(spec)
    }

    override fun verificationScreenV2(spec: VerificationSpec) = RegistrationV2Screen(spec)

    override fun phoneVerificationScreen(
        formVersion: RegistrationForm.Version,
        phoneNumber: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec
    ) = VerifyFragmentCreator(
        formVersion,
        phoneNumber,
        codeAlreadySent,
        spec
    )
}
