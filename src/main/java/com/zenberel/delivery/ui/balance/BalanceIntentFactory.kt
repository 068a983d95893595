/*
 * Opens the balance screen for a courier as a navigation screen, passing only the balances that
 * should be shown in the profile and are not hidden.
 */
package com.zenberel.delivery.ui.balance

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.mibetec.model.courier.local.models.Courier

class BalanceIntentFactory(private val courier: Courier) : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        // Destructuring is positional, so the third and fifth components of each balance are the
        // ones tested; reordering Balance's properties changes the filter.
        return BalanceActivity.createIntent(
            context,
            courier.balances.filter { (_, _, shouldShowInProfile, _, isHidden) -> !isHidden && shouldShowInProfile }
        )
    }
}
