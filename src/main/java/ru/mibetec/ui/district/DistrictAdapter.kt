/*
 * Builds the district list adapter from four delegates, so one list can show district rows, a
 * message, a progress row or a retry row.
 */
package ru.mibetec.ui.district

import district.DistrictId
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate
import ru.mibetec.base.ui.adapter.items.progress.progressAdapterDelegate
import ru.mibetec.base.ui.adapter.items.retry.retryAdapterDelegate

/**
 * Selection goes only to the district rows, and retry only to the retry row.
 */
class DistrictAdapter(
    onDistrictSelected: (DistrictId) -> Unit,
    onRetryPressed: () -> Unit
) : DelegatesAdapter<ViewTypedAdapter>(
    districtAdapterDelegate(onDistrictSelected),
    messageAdapterDelegate(),
    progressAdapterDelegate(),
    retryAdapterDelegate(onRetryPressed)
)
