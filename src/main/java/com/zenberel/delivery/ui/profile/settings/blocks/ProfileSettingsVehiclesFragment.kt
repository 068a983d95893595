/*
 * Builds one row per courier vehicle from the courier passed to `onCourierLoaded`. Each row shows
 * the name, plate and region as HTML and an icon found by the name `transport_<typeId>`, and
 * tapping it opens `SelectVehicleActivity` for that vehicle. The whole block is hidden when no
 * transport type is selected or the selected one is a walk type. An add button appears while there
 * are fewer than 10 vehicles. When the client config requires a driving licence, the add button
 * opens the activity only if the courier has a photo of either licence type. The list is cleared
 * and rebuilt on every call.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.ProfileSettingsVehiclesBinding as ProfileSettingsVehiclesFragmentBinding
import app.ui.binding.ProfileTransportItemBinding
import com.zenberel.delivery.model.hasPhotoOfType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Vehicle
import ru.mibetec.model.vehicle.VehicleRepository

class ProfileSettingsVehiclesFragment : ProfileSettingsBlockFragment<ProfileSettingsVehicles>() {

    @Inject
    lateinit var vehicleProvider: VehicleRepository

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    private val binding by viewBinding(ProfileSettingsVehiclesFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * Создает вью одного транспортного средства
     */
    private fun createVehicleView(vehicle: Vehicle): View {
        // The row is inflated against the LinearLayout with attachToRoot false, so its layout
        // attributes are resolved there, but it is not added until `addView` runs.
        val itemBinding = ProfileTransportItemBinding.inflate(
            LayoutInflater.from(context),
            binding.vehiclesLinearLayout,
            false
        )

        // Example: name "Van", plate "A123BC", region "77" give "Van\n" + label + " <b>A123BC
        // 77</b>". An empty or null region drops the space and the region.
        val builder = StringBuilder()
        builder.append(vehicle.name).append("\n")
        builder.append(resources.getString(R.string.transport_number)).append(" <b>")
        builder.append(vehicle.registrationPlate)
        if (!TextUtils.isEmpty(vehicle.region)) {
            builder.append(" ").append(vehicle.region)
        }
        builder.append("</b>")
        itemBinding.info.setHtmlText(builder.toString())

        // A null `typeId` falls back to "0", which gives `transport_0`. If no drawable has that
        // name, `getIdentifier` returns 0 and the icon is cleared.
        val vehicleType = vehicle.typeId ?: "0"
        itemBinding.icon.setImageResource(resources.getIdentifier("transport_$vehicleType", "drawable", requireContext().packageName))
        itemBinding.root.setOnClickListener {
            SelectVehicleActivity.start(
                requireActivity(),
                vehicle
            )
        }
        return itemBinding.root
    }

    override fun onCourierLoaded(courier: Courier) {
        val type = vehicleProvider.getSelectedTransportType()
        // Visibility is set first, but the rows are still rebuilt when the block is hidden.
        requireView().setVisibleOrGone(type != null && !type.isWalkType())

        val vehicles = courier.vehicles

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The same LayoutParams object, with a 16 dp top margin, is shared by every row.
        layoutParams.setMargins(0, fragmentDpToPx(16), 0, 0)
        // Clearing first keeps repeated `onCourierLoaded` calls from stacking duplicate rows.
        binding.vehiclesLinearLayout.removeAllViews()
        for (vehicle in vehicles) {
            val v = createVehicleView(vehicle)
            binding.vehiclesLinearLayout.addView(v, layoutParams)
        }
        // With 0 to 9 vehicles the button shows; with 10 or more it is hidden.
        if (vehicles.size < 10) {
            binding.addVehicleButton.visibility = View.VISIBLE
            binding.addVehicleButton.setOnClickListener {
                // Blocked only when the config flag is set and the courier has neither a
                // DRIVING_LICENSE nor a DRIVING_LICENSE_FRONT_PHOTO photo; either photo type is
                // enough.
                if (appConfigProvider.clientConfig.isDrivingLicenseRequired &&
                    !courier.hasPhotoOfType(Photo.Type.DRIVING_LICENSE) &&
                    !courier.hasPhotoOfType(Photo.Type.DRIVING_LICENSE_FRONT_PHOTO)
                ) {
                    showAlertDialogWithCallbacksAndDefaults(message = getString(R.string.id_you_should_fill_driver_license_first))
                } else {
                    // Unlike a row tap, this starts the activity with no vehicle argument.
                    SelectVehicleActivity.start(
                        requireActivity()
                    )
                }
            }
        } else {
            binding.addVehicleButton.visibility = View.GONE
        }
    }
}
