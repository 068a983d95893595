/*
 * Shows courier profile details as a Compose screen built from the store, and turns the store's
 * effects into an error snackbar or a rating rules dialog. Instances come from newInstance, which
 * stores the back-button flag in the arguments that shouldShowBackButton reads. When the view is
 * destroyed, any child fragment in the surgeFragment container is removed before the base class
 * cleans up.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStore
import my.delivery.R
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.model.analytics.screens.ProfileCourier

class CourierInfoFragment : BaseTeaFragment<CourierInfoStore, CourierInfoStore.Effect>() {

    /**
     * Read once on first access and then cached; missing arguments or a missing key both give
     * false.
     */
    val shouldShowBackButton: Boolean by lazy {
        arguments?.getBoolean(ARG_SHOW_BACK_BUTTON, false) ?: false
    }

    override val screen: ProfileCourier = ProfileCourier

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        CourierInfoLayout(store)
    }

    override fun handleEffect(eff: CourierInfoStore.Effect) {
        when (eff) {
            is CourierInfoStore.Effect.ShowErrorSnackbar -> showSnackbarForFragment(
                fragment = this,
                message = eff.message,
                style = SnackbarPlus.Style.ERROR
            )
            is CourierInfoStore.Effect.ShowRatingRulesDialog -> {
                // A new dialog is built and shown for each effect, so two effects in a row open
                // two dialogs.
                RatingDialog(
                    context = requireContext(),
                    ratingTitle = eff.ratingTitle,
                    ratingMessage = eff.ratingMessage,
                    activityRatingTitle = eff.activityRatingTitle,
                    activityRatingMessage = eff.activityRatingMessage,
                    closeButton = eff.closeButton
                ).show()
            }
        }
    }

    override fun onDestroyView() {
        // Manually remove the surge fragment on this screen
        childFragmentManager.findFragmentById(R.id.surgeFragment)?.let {
            // commitAllowingStateLoss lets the removal go ahead without throwing even if the
            // fragment state has already been saved.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        super.onDestroyView()
    }

    companion object {
        private const val ARG_SHOW_BACK_BUTTON = "show_back_button"

        /**
         * Use this instead of the constructor so the flag lands in the arguments bundle that
         * shouldShowBackButton reads.
         */
        fun newInstance(showBackButton: Boolean): CourierInfoFragment {
            return CourierInfoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_BACK_BUTTON, showBackButton)
                }
            }
        }
    }
}
