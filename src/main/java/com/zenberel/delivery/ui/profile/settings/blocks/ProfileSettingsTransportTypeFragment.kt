/*
 * Shows the transport type that the vehicle repository reports as selected, as a name and an icon,
 * and lets the courier pick another one from a bottom sheet. A tap opens the sheet only when a
 * courier is loaded and has the birth-date requisite; otherwise an error is shown. A chosen type's
 * code is saved through the settings provider under the block's requisite, with a delayed progress
 * dialog, and a failure is logged and reported in an alert. The label is filled only in
 * `onCourierLoaded`, so a successful save does not change it from here.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.ui.binding.TransportTypeBinding as ProfileSettingsTransportTypeFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.utils.vehicleIconRes
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import my.delivery.R
import requisites.BirthDateRequisites
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType

class ProfileSettingsTransportTypeFragment : ProfileSettingsBlockFragment<ProfileSettingsTransportType>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var vehicleProviderContract: VehicleRepository

    private val binding by viewBinding(ProfileSettingsTransportTypeFragmentBinding::inflate)

    /** Вся конфигурация типов */
    private val types by lazy { vehicleProviderContract.getTransportTypes() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null courier is handled the same way as a courier without the birth-date requisite:
        // both lead to `showCannotChangeError`.
        binding.container.setOnClickListener {
            val courier = courierProvider.courier
            if (courier != null && courier.hasRequisite(BirthDateRequisites.requisite)) {
                createTypeDialog().show()
            } else {
                showCannotChangeError()
            }
        }
    }

    override fun onCourierLoaded(courier: Courier) {
        // The type comes from the repository, not from the `courier` parameter, which is not read
        // here.
        val type = vehicleProviderContract.getSelectedTransportType()
        binding.name.text = type?.name
        // A null type gives 0; `setImageResource(0)` clears the image and the next line hides the
        // icon. A type with an icon shows it.
        @DrawableRes val iconRes = type?.let { it.vehicleIconRes } ?: 0
        binding.icon.setImageResource(iconRes)
        binding.icon.setVisibleOrGone(iconRes != 0)
    }

    // -----------------------------------------------------------------------------------------------------------------

    private fun createTypeDialog(): SingleChoiceBottomDialog {
        // Items are built in the same order as `types`, so the index passed to `onItemSelected`
        // points back to the same entry in `types`.
        return SingleChoiceBottomDialog(
            context = requireContext(),
            items = types.map {
                SingleChoiceLayout.ChoiceItem(
                    iconResId = it.vehicleIconRes,
                    bgResId = R.drawable.bg_shape_oval,
                    text = StringValue.Raw(it.name)
                )
            },
            selected = types.indexOfFirst { it.code == vehicleProviderContract.getSelectedTransportType()?.code },
            onItemSelected = { index ->
                saveTransportType(types[index])
            }
        )
    }

    /**
     * The save runs on the IO scheduler and its result is delivered on the main thread. The
     * progress transformer is composed after `observeOn`, so the dialog is handled on the main
     * thread. The disposable is kept by `addDisposable`.
     */
    private fun saveTransportType(type: CourierTransportType) {
        addDisposable(
            profileSettingsProvider
                .saveOption(block.requisite, type.code)
                .subscribeOn(Schedulers.io())
                .observeOn(schedulers.Schedulers.mainThread())
                .compose(DelayedProgressCompletableDialogTransformer(requireContext(), getString(R.string.please_wait)))
                .subscribe(
                    { /* nothing to do on success */ },
                    { e ->
                        Log.logError("Cannot change transport type", e)
                        // Any save error shows one generic message, and the logged exception
                        // carries the details.
                        showAlertDialogWithCallbacksAndDefaults(message = getString(R.string.error_unknown))
                    }
                )
        )
    }
}
