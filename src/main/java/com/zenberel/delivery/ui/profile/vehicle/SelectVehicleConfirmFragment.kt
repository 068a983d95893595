/*
 * Shows the confirmation step of vehicle selection, either for a catalogue model passed in the
 * arguments or, when none is passed, for a vehicle the user enters by hand. With a model, the card
 * shows its image and a volume and tonnage summary, and the action button passes that model to
 * SelectVehicleNumberFragment. Without a model, a form for model, volume and tonnage is shown
 * instead. Its action validates the form, copies the values into vehicleDraft and passes the draft
 * to the same number screen.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SelectVehicleConfirmFragmentBinding
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.vehicle.local.CustomVehicleModel
import ru.mibetec.model.vehicle.local.VehicleModel

class SelectVehicleConfirmFragment : BaseFragment() {
    private val binding by viewBinding(SelectVehicleConfirmFragmentBinding::inflate)
    /**
     * A null value means the "another vehicle" case, and that case decides every branch in
     * onViewCreated.
     */
    private val vehicleModel: VehicleModel? by lazy {
        arguments?.getParcelable(ARGUMENT_VEHICLE_MODEL)
    }
    private val vehicleTypeDescription: String? by lazy {
        requireArguments().getString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION)
    }
    /**
     * Starts empty for each fragment instance and is filled only after the form passes validation.
     */
    private var vehicleDraft = CustomVehicleModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.setText(
            if (vehicleModel == null) R.string.select_vehicle_confirm_another_vehicle_title
            else R.string.select_vehicle_number_title
        )
        binding.tonnage.setSuffix(getString(R.string.weight_short))
        binding.volume.setSuffix(getString(R.string.volume_unit))

        // With a model this name is set only briefly, because the else branch below replaces it
        // with the volume and tonnage summary.
        binding.vehicleGenericTypeItem.nameView.text = vehicleModel?.name ?: getString(R.string.another_model_name)
        if (vehicleModel == null) {
            binding.vehicleGenericTypeItem.imageView.setImageResource(R.drawable.transport_0)
        } else {
            // The drawable is looked up by name from the model id, so id 3 resolves to
            // transport_3; getIdentifier returns 0 when no drawable has that name.
            binding.vehicleGenericTypeItem.imageView.setImageResource(
                resources.getIdentifier("transport_${vehicleModel!!.id}", "drawable", requireActivity().packageName)
            )
        }

        // These two follow the model, so they agree with the form
        // shown below.
        binding.vehicleAnotherTypeDesc.setVisibleOrGone(vehicleModel == null)
        binding.vehicleGenericTypeItem.root.setVisibleOrGone(vehicleModel != null)

        binding.backNavigationButton.setOnClickListener { onBackClicked(it) }
        binding.vehicleGenericTypeItem.hint.visibility = View.GONE
        if (vehicleModel == null) {
            binding.anotherTransportView.visibility = View.VISIBLE
            binding.action.setOnClickListener { onConfirmClicked(it)}
        } else {
            binding.anotherTransportView.visibility = View.GONE

            // For example, volume "12" and tonnage 1500 give two lines, the volume_till text
            // followed by 12 and the volume unit, then the tonnage_till text followed by 1500 and
            // the weight unit; a missing value prints "-".
            binding.vehicleGenericTypeItem.nameView.text = StringBuilder()
                .append(getString(R.string.volume_till))
                .append(" ").append(vehicleModel?.volume ?: "-")
                .append(" ").append(getString(R.string.volume_unit))
                .append("\n")
                .append(getString(R.string.tonnage_till))
                .append(" ").append(vehicleModel?.tonnage?.toString() ?: "-")
                .append(" ").append(getString(R.string.weight_short))
                .toString()

            binding.action.setOnClickListener { onSelectModelClicked(it)}
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSelectModelClicked(view: View) {
        // Forwards the catalogue model itself, not vehicleDraft.
        getNavigator().navigateTo(SelectVehicleNumberFragment.newInstance(this.vehicleModel))
    }

    private fun onConfirmClicked(view: View) {
        val errMsg = getString(R.string.field_required)
        // Every field is checked, even after an earlier one fails, so all the empty fields show
        // their error at the same time.
        var isValid = true
        if (binding.model.length() == 0) {
            binding.modelInputLayout.error = errMsg
            isValid = false
        }
        if (binding.volume.length() == 0) {
            binding.volumeInputLayout.error = errMsg
            isValid = false
        }
        if (binding.tonnage.length() == 0) {
            binding.tonnageInputLayout.error = errMsg
            isValid = false
        }

        if (isValid) {
            vehicleDraft.volume = binding.volume.text.toString()
            vehicleDraft.name = binding.model.text.toString()
            // Text that is not a whole number, such as "1.5", gives a null tonnage, while volume
            // is kept as the raw text.
            vehicleDraft.tonnage = binding.tonnage.text.toString().toIntOrNull()

            getNavigator().navigateTo(SelectVehicleNumberFragment.newInstance(vehicleDraft))
        }
    }

    companion object {
        private const val ARGUMENT_VEHICLE_MODEL = "ARGUMENT_VEHICLE_MODEL"
        private const val ARGUMENT_VEHICLE_TYPE_DESCRIPTION = "ARGUMENT_VEHICLE_TYPE_DESCRIPTION"

        fun newInstance(
            vehicleModel: VehicleModel?, vehicleTypeDescription: String?
        ): SelectVehicleConfirmFragment {
            // Both values may be null, and a null model selects the manual-entry form.
            return SelectVehicleConfirmFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION, vehicleTypeDescription)
                    putParcelable(ARGUMENT_VEHICLE_MODEL, vehicleModel)
                }
            }
        }
    }
}
