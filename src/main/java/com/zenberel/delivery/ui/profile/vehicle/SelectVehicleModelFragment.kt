/*
 * Shows a list of vehicle models for the user to pick. The models come from the repository's
 * vehicle type trees and can be narrowed to one parent type id passed in the arguments. onStart
 * starts loading when cachedModels is null. The load flattens every type tree, filters by typeId
 * and hands the result to the inner RecyclerView adapter, switching between the progress, list and
 * error views. Tapping a row navigates to a confirmation screen or a number-entry screen,
 * depending on client config. newInstance builds the argument bundle that the lazy properties read
 * back.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectVehicleModelFragmentBinding
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleModel
import ru.mibetec.model.vehicle.local.VehicleType

/**
 * Окно выбора модели ТС
 */
class SelectVehicleModelFragment : BaseFragment() {

    lateinit var vehicleProvider: VehicleRepository

    lateinit var appConfigProvider: AppConfigSource

    /**
     * The containsKey check is needed because Bundle.getInt returns 0 for a missing key. A missing
     * id must mean "no filter" (null), not type id 0.
     */
    private val parentTypeId: Int? by lazy {
        if (arguments?.containsKey(ARGUMENT_PARENT_VEHICLE_TYPE_ID) == true) {
            requireArguments().getInt(ARGUMENT_PARENT_VEHICLE_TYPE_ID)
        } else {
            null
        }
    }

    /**
     * requireArguments throws if no bundle is set. Instances made by newInstance always have one.
     */
    private val vehicleTypeDescription: String? by lazy {
        requireArguments().getString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION)
    }

    override val screen: Screen
        get() = OtherScreen

    private var cachedModels: List<VehicleModel>? = null

    private val binding by viewBinding(SelectVehicleModelFragmentBinding::inflate)

    /**
     * Descends into children only when the type itself requires a vehicle, so a non-required type
     * drops its own models and its whole subtree. Example: A (required, models m1) has child B
     * (not required, models m2), giving [m1].
     */
    private fun collectModels(type: VehicleType): List<VehicleModel> {
        val list = ArrayList<VehicleModel>()
        if (type.isVehicleRequired) {
            list.addAll(type.models)
            for (child in type.children) {
                list.addAll(collectModels(child))
            }
        }
        return list
    }

    private fun loadVehicleModels() {
        // Hides the list and the error before each attempt, including a retry, so only the
        // progress view shows while loading.
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        addDisposable(
            vehicleProvider.getVehicleTypeListResource()
                .retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
                .observeOn(Schedulers.mainThread())
                .doOnSubscribe {
                    // The progress view is shown on subscription, after the switch to the main
                    // thread has been declared.
                    binding.progressView.visibility = View.VISIBLE
                }
                .doFinally {
                    // Runs after success, error or disposal, so the spinner never stays visible
                    // after the request ends.
                    binding.progressView.visibility = View.GONE
                }
                .subscribe({ list ->
                    val models = mutableListOf<VehicleModel>()
                    list.forEach {
                        models.addAll(collectModels(it))
                    }
                    // A null parentTypeId keeps every model. With parentTypeId 3, only models
                    // whose typeId is 3 remain.
                    val filtered = models.filter { parentTypeId == null || it.typeId == parentTypeId }
                    binding.recyclerView.visibility = View.VISIBLE
                    // Each successful load installs a fresh adapter over the filtered snapshot.
                    binding.recyclerView.adapter = VehicleTypeAdapter(filtered)
                }, { error ->
                    binding.errorView.visibility = View.VISIBLE
                    binding.errorView.showError(error)
                    // A retry repeats the whole load and registers another disposable.
                    binding.errorView.setOnRetryAction {
                        loadVehicleModels()
                    }
                })
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the next onStart reloads into the new binding.
        cachedModels = null
    }

    override fun onStart() {
        super.onStart()
        if (cachedModels == null) {
            loadVehicleModels()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backNavigationButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The title is hidden when the description is null, empty or whitespace.
        binding.titleView.text = vehicleTypeDescription
        binding.titleView.setVisibleOrGone(!vehicleTypeDescription.isNullOrBlank())

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private inner class VehicleTypeAdapter(private val items: List<VehicleModel>) : RecyclerView.Adapter<VehicleTypeAdapter.VehicleTypeViewHolder>() {

        override fun onBindViewHolder(holder: VehicleTypeViewHolder, position: Int) {
            val item = items[position]
            val sb = StringBuilder(item.name)
            // Looks up the drawable by model id, so id 7 gives transport_7. getIdentifier returns
            // 0 when no such drawable exists.
            val resName = "transport_" + item.id
            holder.imageView.setImageResource(resources.getIdentifier(resName, "drawable", activity!!.packageName))
            holder.itemView.setOnClickListener {
                // The config flag is read at click time, not at bind time, so a config change
                // applies to rows already bound.
                if (appConfigProvider.clientConfig.isVehicleConfirmationEnabled) {
                    flowNavigator.navigateTo(SelectVehicleConfirmFragment.newInstance(item, vehicleTypeDescription))
                } else {
                    flowNavigator.navigateTo(SelectVehicleNumberFragment.newInstance(item))
                }
            }
            // When enabled, the label gets two more lines after the name: the volume and then the
            // tonnage, each with its localized prefix and unit.
            if (appConfigProvider.clientConfig.isVehicleCapacityVisible) {
                sb.append("\n")
                    .append(getString(R.string.volume_till)).append(" ").append(item.volume).append(" ").append(getString(R.string.volume_unit))
                    .append("\n")
                    .append(getString(R.string.tonnage_till)).append(" ").append(item.tonnage).append(" ").append(getString(R.string.weight_short))
            }
            holder.nameView.text = sb
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleTypeViewHolder {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.vehicle_type_item, parent, false)
            return VehicleTypeViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class VehicleTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The views are looked up once per holder and reused on every bind.
             */
            val nameView: TextView = itemView.findViewById<View>(R.id.nameView) as TextView
            val imageView: ImageView = itemView.findViewById<View>(R.id.imageView) as ImageView
        }
    }

    companion object {
        private const val ARGUMENT_PARENT_VEHICLE_TYPE_ID = "ARGUMENT_PARENT_VEHICLE_TYPE_ID"
        private const val ARGUMENT_VEHICLE_TYPE_DESCRIPTION = "ARGUMENT_VEHICLE_TYPE_DESCRIPTION"

        //метод создания экземпляра фрагмента
        fun newInstance(parentTypeId: Int?, title: String?): SelectVehicleModelFragment =
            SelectVehicleModelFragment().also {
                val bundle = Bundle()
                // The id is stored only when it is non-null, so parentTypeId reads back null and
                // no filtering is applied.
                if (parentTypeId != null) {
                    bundle.putInt(ARGUMENT_PARENT_VEHICLE_TYPE_ID, parentTypeId)
                }
                bundle.putString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION, title)
                it.arguments = bundle
            }

    }
}
