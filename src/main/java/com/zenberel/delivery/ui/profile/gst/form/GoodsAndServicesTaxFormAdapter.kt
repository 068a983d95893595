package com.zenberel.delivery.ui.profile.gst.form

import app.ui.binding.GoodsTaxRequisiteTextBinding
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.captionAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.headerAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.registeredAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.RequisiteValueItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.fileRequisiteAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.TaxReturnFileItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.taxReturnFileAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.ThresholdItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.thresholdAdapterDelegate
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.TextChangedWatcher

/** The rows of the GST form: one delegate per item kind. */
class GoodsAndServicesTaxFormAdapter(
    onRegisteredCheckedChanged: (RegisteredItem, Boolean) -> Unit,
    onThresholdCheckedChanged: (ThresholdItem, Boolean) -> Unit,
    onThresholdAmountChanged: (ThresholdItem, BigDecimal) -> Unit,
    onRequisiteClicked: (FileRequisiteItem) -> Unit,
    onRequisiteValueChanged: (RequisiteValueItem, String) -> Unit,
    onTaxReturnCopyClicked: (TaxReturnFileItem) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils
) : DelegatesAdapter<ViewTypedAdapter>(
    headerAdapterDelegate(),
    captionAdapterDelegate(),
    registeredAdapterDelegate(onRegisteredCheckedChanged),
    thresholdAdapterDelegate(onThresholdCheckedChanged, onThresholdAmountChanged, currencyFormatUtils),
    fileRequisiteAdapterDelegate(onRequisiteClicked),
    taxReturnFileAdapterDelegate(onTaxReturnCopyClicked),
    newAdapterDelegate<RequisiteValueItem, ViewTypedAdapter, GoodsTaxRequisiteTextBinding>(
        { inflater, parent -> GoodsTaxRequisiteTextBinding.inflate(inflater, parent, false) }
    ) {
        // Reads the bound item when the text changes, so one watcher serves every bind.
        val watcher = TextChangedWatcher { text -> onRequisiteValueChanged(item, text) }
        bind {
            binding.textInput.removeTextChangedListener(watcher)
            binding.inputLayout.hint = item.hint
            // The text is replaced only when it differs from what was typed, so the typing keeps its cursor
            if (binding.textInput.text.toString() != item.value.orEmpty()) binding.textInput.setText(item.value)
            binding.textInput.isEnabled = item.isAvailable
            binding.textInput.addTextChangedListener(watcher)
        }
    }
) {
    // A row's id is its place, so each row gets its own view back when the list is bound again.
    init { setHasStableIds(true) }
    override fun getItemId(position: Int): Long = position.toLong()

    fun setItems(items: List<ViewTypedAdapter>) = submitList(items)
}
