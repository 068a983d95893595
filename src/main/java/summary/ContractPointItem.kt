/*
 * Holds one contract point as a ViewTypedAdapter item. It carries preformatted time, pay, order id
 * and address strings, an optional address color and status icon value, flags for the top divider
 * and fading, and its ContractDetailsTarget action.
 */
package summary

import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.ui.contract.details.ContractDetailsTarget
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class ContractPointItem(
        val index: Int,
        val executionStatus: ExecutionStatus,
        val pointId: Int,
        val timeString: String,
        val payString: String?,
        val orderIdString: String,
        val addressColor: Int?,
        val addressString: String,
        val isTopDividerVisible: Boolean,
        val isFadedOut: Boolean,
        val deliveryStatusIcon: Int?,
        val action: ContractDetailsTarget
) : ViewTypedAdapter()
