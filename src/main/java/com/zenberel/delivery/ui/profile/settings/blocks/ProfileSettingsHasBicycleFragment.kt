/*
 * Shows a switch for whether the courier has a bicycle and saves each user change to the bicycle
 * requisite through profileSettingsProvider. onCourierLoaded is run from onViewCreated when a
 * courier is already present; it decides visibility and syncs the switch with courier.hasBicycle.
 * The switch listener then sends the new state, and on failure it calls onCourierLoaded again to
 * restore the stored state. The listener is detached during that sync, so programmatic changes do
 * not trigger a save.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsHasBicycle
import app.ui.binding.ProfileSettingsHasBicycleBinding as ProfileSettingsHasBicycleFragmentBinding
import javax.inject.Inject
import requisites.BirthDateRequisites
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.vehicle.VehicleRepository

/**
 * Class to display [ProfileSettingsHasBicycle]
 */
class ProfileSettingsHasBicycleFragment : ProfileSettingsBlockFragment<ProfileSettingsHasBicycle>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var vehicleProviderContract: VehicleRepository

    private val binding by viewBinding(ProfileSettingsHasBicycleFragmentBinding::inflate)
    /**
     * Runs on each user toggle. The save is observed on the main thread and wrapped by a progress
     * dialog transformer that shows the please-wait text. Its subscription is handed to
     * addDisposable.
     */
    private val bicycleCheckListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val state: Boolean = isChecked
            val disposable = profileSettingsProvider.saveBoolean(BirthDateRequisites.bicycleRequisite(), state)
                .observeOn(schedulers.Schedulers.mainThread())
                .compose(
                    DelayedProgressCompletableDialogTransformer(
                        requireContext(),
                        getString(my.delivery.R.string.please_wait)
                    )
                )
                .subscribe(
                    {},
                    {
                        showAlertDialogWithCallbacksAndDefaults(
                            message = getString(my.delivery.R.string.error_unknown)
                        )
                        Log.logError("cannot change bicycle availability requisite", it)
                        // Re-applying the courier sets the switch back to courier.hasBicycle, so a
                        // failed save does not leave the switch showing a value that was not
                        // stored.
                        courierProvider.courier?.let { courier -> onCourierLoaded(courier) }
                    }
                )
            addDisposable(disposable)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courierProvider.courier?.let { onCourierLoaded(it) }
    }

    override fun onCourierLoaded(courier: Courier) {
        // The block is visible only when the courier has the bicycle requisite available and the
        // selected transport type is a walk type. A null transport type fails the `== true` check,
        // so the block is gone.
        requireView().setVisibleOrGone(
            courier.isRequisiteAvailable(BirthDateRequisites.bicycleRequisite()) &&
                vehicleProviderContract.getSelectedTransportType()?.isWalkType() == true
        )

        // Without removing the listener first, setChecked would fire bicycleCheckListener and save
        // the value just read from the courier.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.setChecked(courier.hasBicycle)
        binding.toggle.setOnCheckedChangeListener(bicycleCheckListener)
    }
}
