package items

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The balance debt row of the banned page, with the button that pays it, or none.
 */
class BalanceDebtItem(
    val description: CharSequence,
    val action: BalanceDebtAction?,
) : ViewTypedAdapter() {

    class BalanceDebtAction(
        val buttonText: CharSequence,
        val onClick: (() -> Unit)? = null,
    )
}
