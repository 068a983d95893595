/*
 * Shows the region currently held by the inherited field and lets the user pick another from a
 * bottom-sheet single-choice list built from the injected provider's regions. A tap anywhere on
 * the fragment's view opens the list. Picking an item writes the region into the field, updates
 * the label and starts the provider's region change, whose subscription is registered through
 * addDisposable.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RegistrationFieldRegionFragmentBinding
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import javax.inject.Inject
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region

class RegistrationRegionFieldFragment : RegistrationFieldFragment<RegionField>() {

    private val binding by viewBinding(RegistrationFieldRegionFragmentBinding::inflate)

    @Inject
    lateinit var provider: RegionProviderContract

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.currentRegionView.text = field.region?.name
        // The region list is fetched on every tap, so the dialog shows whatever the provider
        // returns at that moment.
        view.setOnClickListener { onCurrentRegionPressed(field.region, provider.getRegions()) }
    }

    private fun onCurrentRegionPressed(
        currentRegion: Region?,
        regionItems: List<Region>
    ) {
        // Gives -1 when no region matches, for example when the field has no region yet.
        val selectedItemIndex =
            regionItems.indexOfFirst { it.id == currentRegion?.id }

        showSingleChoiceDialogWithDefaults(AlertStyle.BOTTOM_SHEET_DIALOG,
            selected = selectedItemIndex, items = regionItems.map { SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.name)) }) { which: Int ->
            val region = regionItems[which]
            field.region = region
            binding.currentRegionView.text = region.name
            // changeRegion is subscribed only for its effect; its disposable is registered so it
            // can be released with the fragment.
            addDisposable(provider.changeRegion(region).observeOnUi().subscribe())
        }
    }
}
