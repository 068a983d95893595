/*
 * Holds cancellation text and an optional contract id as a ViewTypedAdapter item.
 */
package summary

import contracts.ContractId
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class CancellationTextItem(
    val cancellationText: String,
    val contractId: ContractId?
) : ViewTypedAdapter()
