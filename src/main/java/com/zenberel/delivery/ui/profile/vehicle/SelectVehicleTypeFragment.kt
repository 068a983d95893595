/*
 * Shows one level of the vehicle type tree as a vertical list of tappable rows, which it fills
 * from the repository the first time it starts with a fresh view. The optional parent type id from
 * the arguments picks the level, and null means the top level. Tapping a type that has children
 * pushes a new instance of this fragment for that type, while a leaf type opens the model
 * selection fragment. At the top level, the client config can add a row for another model, which
 * goes straight to confirmation.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.SelectVehicleTypeFragmentBinding
import my.delivery.R
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleType

class SelectVehicleTypeFragment : BaseFragment() {

    /**
     * The containsKey check is needed because getInt returns 0 for a missing key, and 0 must not
     * be mistaken for a real parent id.
     */
    private val parentTypeId by lazy {
        when {
            arguments?.containsKey(KEY_PARENT_TYPE_ID) == true -> requireArguments().getInt(KEY_PARENT_TYPE_ID)
            else -> null
        }
    }
    private val binding by viewBinding(SelectVehicleTypeFragmentBinding::inflate)
    /**
     * Both providers must be assigned before onStart, because loading and row building use them
     * without checks.
     */
    lateinit var vehicleProvider: VehicleRepository
    lateinit var appConfigProvider: AppConfigSource

    /**
     * Stays null until a load succeeds. onStart uses null as the signal to load, so a stop and
     * start on the same view does not add the rows a second time.
     */
    private var types: List<VehicleType>? = null

    override val screen: Screen
        get() = OtherScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it makes the next onStart rebuild the rows inside the newly inflated view.
        types = null
    }

    override fun onStart() {
        super.onStart()
        if (types == null) {
            loadVehicleTypes()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { onBackClicked() }
    }

    private fun createTypeView(parent: ViewGroup, name: String, iconRes: Int): View {
        // The row is inflated without attaching it, because the caller adds it with its own layout
        // params.
        val view = LayoutInflater.from(activity).inflate(R.layout.vehicle_type_item, parent, false)
        view.findViewById<TextView>(R.id.nameView)!!.text = name
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        imageView!!.setImageResource(iconRes)
        return view
    }

    private fun addTypeViews(types: List<VehicleType>) {
        fun onTypeClick(type: VehicleType, view: View) {
            if (type.children.isNotEmpty()) {
                // The tapped id becomes the next parent, so the pushed level lists only types
                // whose parentTypeId equals it.
                flowNavigator.navigateTo(newInstance(type.id))
            } else {
                val fragment = SelectVehicleModelFragment.newInstance(type.id, getString(R.string.tonnage_description, type.description))
                flowNavigator.navigateTo(fragment)
            }
        }

        fun onAnotherModelClick(view: View) {
            // This entry passes null for both arguments.
            flowNavigator.navigateTo(SelectVehicleConfirmFragment.newInstance(null, null))
        }

        for (type in types) {
            // The drawable name is built from the id, so id 3 gives transport_group_3.
            // getIdentifier returns 0 when no such drawable exists.
            val iconRes = resources.getIdentifier("transport_group_" + type.id, "drawable", requireActivity().packageName)
            // The description is the label, and the name is used when the description is null.
            val view = createTypeView(binding.layout, type.description ?: type.name, iconRes)
            binding.layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setOnClickListener { onTypeClick(type, it) }
        }

        // Added only at the top level, and only when the client config enables it.
        if (parentTypeId == null && appConfigProvider.getClientConfig().isAnotherVehicleModelEnabled()) {
            val view = createTypeView(binding.layout, getString(R.string.another_model_name), R.drawable.transport_group_0)
            binding.layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setOnClickListener { onAnotherModelClick(it) }
        }
    }

    private fun loadVehicleTypes() {
        // Both are hidden first, so a retry starts from the same state as the first load.
        binding.layout.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        // The progress view appears on subscribe and hides in doFinally on either outcome. The
        // subscription is disposed before stop.
        vehicleProvider
            .getVehicleTypeListResource()
            .retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
            .observeOnUi()
            .doOnSubscribe { binding.progressView.visibility = View.VISIBLE }
            .doFinally { binding.progressView.visibility = View.GONE }
            .subscribe({
                // Only types that need a vehicle are kept, and then only those at the current
                // level.
                val result = it.filter {
                    it.isVehicleRequired
                }
                binding.layout.visibility = View.VISIBLE
                types = result.filter {
                    it.parentTypeId == parentTypeId
                }
                // A single group with subtypes is shown as its subtypes
                if (types!!.size == 1 && types!![0].children.isNotEmpty()) {
                    // For example, a level holding one group with three subtypes lists those three
                    // rows directly.
                    types = types!![0].children
                }
                addTypeViews(types!!)
            }, {
                binding.errorView.visibility = View.VISIBLE
                binding.errorView.showError(it)
                // Retry calls the loader again, which hides this error view before reloading.
                binding.errorView.setOnRetryAction { loadVehicleTypes() }
            })
            .disposeBeforeStop()
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    companion object {
        private const val KEY_PARENT_TYPE_ID = "parent_type_id"

        /**
         * A null parentTypeId leaves the key out, so the fragment reads it back as null rather
         * than 0.
         */
        fun newInstance(parentTypeId: Int?): SelectVehicleTypeFragment {
            val fragment = SelectVehicleTypeFragment()
            val arguments = Bundle()
            parentTypeId?.let {
                arguments.putInt(KEY_PARENT_TYPE_ID, parentTypeId)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
