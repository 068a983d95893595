/*
 * Checks the banned page two ways. The first test seeds the class server with a ban on the first
 * courier and signs in under DApplication. It then starts the program and expects BannedFragment
 * with the reason and the debt. It also expects a top-up action that starts TopUpBalanceActivity
 * with its amount choices. The second test gives a BannedAdapter its rows directly and binds
 * positions by hand against a RecyclerView parent. It then presses their buttons to check that
 * each row runs its own lambda and that a debt without an action hides its button.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.ui.binding.BannedBalanceDebtItemBinding
import app.ui.binding.BannedItemActionBinding
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import items.ActionItem
import items.BalanceDebtItem
import items.BanInfoItem
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens
import screens.startProgram

/**
 * Banned page: a banned courier's program opens on the page with the reason and the debt, whose row opens
 * the balance top-up (the seed turns it on); the rows that the banned presenter builds, as its adapter shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannedAdapterTest {

    /**
     * The lambda edits the server's seed data; only the first courier gets the ban object with its
     * reason and debt.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            // The server has banned the courier for a cash-on-delivery debt.
            data.getAsJsonArray("couriers")[0].asJsonObject
                .add("ban", JsonParser.parseString("""{"reason": "cod_balance_debt", "debt": "150.00"}"""))
        }
    }

    @Test
    @Config(application = DApplication::class)
    fun `a banned courier's program opens on the banned page with the reason and the debt that opens the top-up`() {
        // Pins the server's notion of now for this test.
        classServer.server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        Screens.signIn(classServer.server)
        Screens.loadConfigs()
        val activity = startProgram()
        // BannedFragment is present right after start; its rows are checked only after the pump
        // below.
        assertTrue(Screens.fragments(activity).any { it is BannedFragment })
        // The list's rows settle once the courier and the configs are read (the debt row gains its top-up).
        Screens.pump()

        val texts = Screens.texts(activity)
        // The full text list is the failure message, so a mismatch shows what the page actually
        // held.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ban title", "Ban reason", "Ban debt RM150", "Ban screen action wallet")))

        // Clicks by visible text; the activity this starts is read from the shadow and started
        // next.
        Screens.click(activity, "Ban screen action top up")
        val topUp = Screens.start<TopUpBalanceActivity>(shadowOf(activity).nextStartedActivity)
        // The top-up screen must offer these three amounts.
        assertTrue(Screens.texts(topUp).toString(), Screens.texts(topUp).containsAll(listOf("RM50", "RM100", "RM200")))
    }

    /**
     * Created for every test instance, since JUnit builds a new instance per test; only the second
     * test uses it.
     */
    private val adapter = BannedAdapter()
    /**
     * The adapter is never set on this RecyclerView; it only gives createViewHolder a parent to
     * inflate into.
     */
    private val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Creates and binds a fresh holder for one position without any layout pass; the view type
     * comes from the item at that position.
     */
    private fun bind(position: Int): View {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun `each action row runs its own action, and a debt with no way to pay has no button`() {
        val opened = mutableListOf<String>()
        // Positions: 0 ban info, 1 payable debt, 2 debt with a null action, 3 wallet, 4
        // statistics.
        adapter.submitList(
            listOf(
                BanInfoItem(R.drawable.ic_ban_locker, "Account blocked", "Cash debt"),
                BalanceDebtItem("Debt 150", BalanceDebtItem.BalanceDebtAction("Top up") { opened += "top-up" }),
                BalanceDebtItem("Debt 150", null),
                ActionItem(R.drawable.ic_quick_link_wallet, "Wallet") { opened += "wallet" },
                ActionItem(R.drawable.ic_bar_chart, "Statistics") { opened += "statistics" },
            )
        )

        // Pressed in a different order than the list, so the recorded order shows that each button
        // ran its own row's lambda.
        BannedItemActionBinding.bind(bind(4)).button.performClick()
        BannedItemActionBinding.bind(bind(3)).button.performClick()
        val payable = BannedBalanceDebtItemBinding.bind(bind(1))
        payable.topUpButton.performClick()
        // This press must add nothing to opened, as the first assertion below checks.
        val unpayable = BannedBalanceDebtItemBinding.bind(bind(2))
        unpayable.topUpButton.performClick()

        // Exactly three entries, in press order: statistics, wallet, then top-up.
        assertEquals(listOf("statistics", "wallet", "top-up"), opened)
        assertEquals("Top up", payable.topUpButton.text.toString())
        // A null action hides the button instead of leaving it blank.
        assertEquals(View.GONE, unpayable.topUpButton.visibility)
    }
}
