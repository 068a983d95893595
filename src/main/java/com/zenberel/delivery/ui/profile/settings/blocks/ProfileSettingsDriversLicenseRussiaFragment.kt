/*
 * Shows the passport photo requisite's description above a child upload-photo fragment, and hides
 * the whole block unless it applies to the courier. The child is added once in onCreate and the
 * text is filled in onViewCreated. Visibility is set whenever the base class delivers a courier
 * through onCourierLoaded. The requisite is always PassportRequisites.PHOTO, assigned when the
 * fragment is constructed.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DriversLicenseRussiaBinding as ProfileSettingsDriversLicenseRussiaFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDriversLicenseRussia
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import javax.inject.Inject
import my.delivery.R
import requisites.PassportRequisites
import ru.mibetec.base.utils.addFragment
import ru.mibetec.base.utils.setText
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.vehicle.VehicleRepository

class ProfileSettingsDriversLicenseRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsDriversLicenseRussia>() {

    private val binding by viewBinding(
        ProfileSettingsDriversLicenseRussiaFragmentBinding::inflate
    )

    @Inject
    lateinit var vehicleProviderContract: VehicleRepository

    /**
     * Calls requireView, so it must only run while the fragment has a view; otherwise it throws
     * IllegalStateException.
     */
    override fun onCourierLoaded(courier: Courier) {
        // Show this only if the courier has this requisite
        // and a selected transport type that is not walking.
        val view = requireView()
        val shouldShowField = courier.hasRequisite(photoRequisite) &&
            vehicleProviderContract.getSelectedTransportType()?.isWalkType() == false
        setVisibleOrGone(view, shouldShowField)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setText(binding.description, photoRequisite.description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the child fragment manager restores the existing upload fragment, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            addFragment(childFragmentManager, R.id.container) {
                UploadPhotoFragment.newInstance(
                    photoRequisite.title,
                    photoRequisite
                )
            }
        }
    }

    private val photoRequisite: PhotoRequisite = PassportRequisites.PHOTO
}
