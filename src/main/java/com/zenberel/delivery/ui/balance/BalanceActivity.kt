/*
 * Opens the balance screen for a list of balances. The list travels as a serializable ArrayList
 * extra under the "balances" key, and on a fresh start it is handed to BalanceFragment.
 */
package com.zenberel.delivery.ui.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.model.balance.local.Balance
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation

class BalanceActivity : BaseActivity() {
    companion object LAUNCHER {
        private val BALANCES_EXTRA_KEY = "balances"

        fun start(context: Context, balances: List<Balance>) = context.startActivity(createIntent(context, balances))
        fun createIntent(context: Context, balances: List<Balance>): Intent {
            return Intent(context, BalanceActivity::class.java).apply {
                // Copies into an ArrayList because putExtra needs a Serializable, and an arbitrary
                // List is not guaranteed to be one.
                putExtra(BALANCES_EXTRA_KEY, ArrayList(balances))
            }
        }
    }

    override val layoutResId = R.id.rootView

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.balance_activity)

        // Only intents built by createIntent carry this extra; without it the cast of null throws.
        val balances = intent.getSerializableExtra(BALANCES_EXTRA_KEY) as ArrayList<Balance>

        if (savedInstanceState == null) {
            showScreen(BalanceFragment.create(balances), ScreenAnimation.NONE)
        }
    }
}
