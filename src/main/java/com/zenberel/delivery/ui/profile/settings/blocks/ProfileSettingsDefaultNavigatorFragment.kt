/*
 * Shows every navigator from the injected NavigatorStore as a single-choice list with the current
 * default preselected. When the user picks one, that navigator is written back as the default and
 * the hosting activity closes. The rows and the selection index both come from the store's
 * navigators list, so positions line up one to one.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import javax.inject.Inject
import navigator.NavigatorStore
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue

class ProfileSettingsDefaultNavigatorFragment : ProfileSettingsBlockFragment<ProfileSettingsDefaultNavigator>() {

    @Inject
    lateinit var navigatorProviderContract: NavigatorStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val items = navigatorProviderContract.navigators.map {
            SingleChoiceLayout.ChoiceItem(
                iconResId = it.iconResId,
                text = StringValue.Res(it.title)
            )
        }
        // Matches by id against the current default; if there is no default or no id matches,
        // indexOfFirst gives -1.
        val selected = navigatorProviderContract.navigators.indexOfFirst { it.id == navigatorProviderContract.defaultNavigator?.id }

        return SingleChoiceLayout(
            context,
            items = items,
            selected = selected,
            onItemSelected = {
                navigatorProviderContract.defaultNavigator = navigatorProviderContract.navigators[it]
                requireActivity().finish()
            }
        )
    }
}
