/*
 * Runs the backpack public offer flow: couriers who already have a backpack start at the obtain
 * screen, others at the offer acceptance screen, and both get the offer URL from server config.
 * The coordinator finishes the activity when a failure is dismissed and opens the obtain screen
 * after acceptance.
 */
package app.ui.backpack

import androidx.fragment.app.Fragment
import app.ui.FlowFragment
import app.ui.FragmentScreen
import com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance.AcceptPublicOfferFragment
import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackFragment
import javax.inject.Inject
import kotlin.reflect.KClass
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class BackpackPublicOfferFragment : FlowFragment() {

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    @Inject
    lateinit var courierProvider: CourierProvider

    private val coordinator: AcceptPublicOfferFragment.Coordinator = object : AcceptPublicOfferFragment.Coordinator {
        override fun onFailureDismissed() {
            requireActivity().finish()
        }

        override fun onAccepted() {
            openNextScreen(ObtainBackpackFragment.newInstance(getBackpackPublicOfferUrl()))
        }
    }

    override fun createStartFragment(): FragmentScreen {
        // A null courier counts as having no backpack.
        return if (courierProvider.courier?.hasBackpack() == true) {
            ObtainBackpackFragment.newInstance(getBackpackPublicOfferUrl())
        } else {
            AcceptPublicOfferFragment.create(getBackpackPublicOfferUrl())
        }
    }

    override fun createFragment(fragmentClass: KClass<out Fragment>): Fragment? {
        return when (fragmentClass) {
            // Only the acceptance screen is built here, with the coordinator, and null is returned
            // for any other class.
            AcceptPublicOfferFragment::class -> AcceptPublicOfferFragment(coordinator)
            else -> null
        }
    }

    private fun getBackpackPublicOfferUrl(): String {
        // Throws when server config has no offer URL, which makes both start-screen creation and
        // the screen change after acceptance fail.
        return appConfigProvider.serverConfig.backpackPublicOfferUrl
            ?: throw IllegalArgumentException("value of 'backpackPublicOfferUrl' should not be null")
    }

    companion object {
        fun createInstance(): BackpackPublicOfferFragment {
            return BackpackPublicOfferFragment()
        }
    }
}
