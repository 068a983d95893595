package detailitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The general block of the order details: cargo, notes, payment instruction, car and lifting.
 * highlight marks the fields the client changed.
 */
data class GeneralDetailsItem(
    val cargoDescription: String?,
    val matterNote: String?,
    val paymentInstruction: String?,
    val note: String?,
    val requiresCar: Boolean,
    val requiresLifting: Boolean,
    val cargoWeight: String?,
    val highlight: Highlight?
) : ViewTypedAdapter() {
    data class Highlight(
        val isActive: Boolean,
        val cargoDescription: Boolean,
        val matterNote: Boolean,
        val note: Boolean,
        val requiresCar: Boolean,
        val requiresLifting: Boolean,
        val cargoWeight: Boolean
    )
}
