package com.zenberel.delivery.ui.balance

import android.content.Context
import android.content.Intent
import k5.a_2
import ru.mibetec.model.courier.local.models.Courier

class BalanceIntentFactory(private val courier: Courier) : a_2 {

    override fun c(context: Context): Intent {
        return BalanceActivity.createIntent(
            context,
            courier.balances.filter { (_, _, shouldShowInProfile, _, isHidden) -> !isHidden && shouldShowInProfile }
        )
    }
}
