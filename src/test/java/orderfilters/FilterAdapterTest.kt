/*
 * Fills the filter adapter with four items and checks the rows by creating and binding view
 * holders directly, without a RecyclerView. It checks the title's text and each filter's switch
 * state. It also checks that clicking a row passes that filter's id to the first callback.
 */
package orderfilters

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zenberel.delivery.ui.order_filter.items.filter.OrderFilterViewItem
import com.zenberel.delivery.ui.order_filter.items.space.OrderFiltersSpaceViewItem
import com.zenberel.delivery.ui.order_filter.items.title.OrderFiltersTitleViewItem
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import android.view.ContextThemeWrapper

/**
 * The order filters list shows the title and each filter with its state, and a
 * tap on a filter row reports that filter's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterAdapterTest {

    /**
     * Uses the app theme so the row layouts, which hold a SwitchCompat, can be inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    @Test
    fun rowsBindTheirFiltersAndATapReportsTheFilterId() {
        val clicked = mutableListOf<Int>()
        // The first callback collects the ids of tapped filters; the second one is not exercised
        // here.
        val adapter = FilterAdapter({ clicked += it }, {})
        adapter.setItems(
            listOf(
                OrderFiltersTitleViewItem("Filters"),
                OrderFilterViewItem(7, "Thermobox", null, true),
                OrderFilterViewItem(9, "Buyout", "up to 100", false),
                OrderFiltersSpaceViewItem(8)
            )
        )
        // Each item is one row, the spacer included.
        assertEquals(4, adapter.itemCount)

        val title = bind(adapter, 0)
        assertEquals("Filters", title.itemView.findViewById<TextView>(R.id.text)!!.text.toString())

        val thermobox = bind(adapter, 1)
        assertTrue(thermobox.itemView.findViewById<SwitchCompat>(R.id.switchView)!!.isChecked)
        val buyout = bind(adapter, 2)
        assertFalse(buyout.itemView.findViewById<SwitchCompat>(R.id.switchView)!!.isChecked)

        // The click goes to the whole row rather than the switch, and must report only id 9.
        buyout.itemView.performClick()
        assertEquals(listOf(9), clicked)
    }

    /**
     * Creates a holder for the view type at that position and binds it there, the same two public
     * Adapter calls a list makes.
     */
    private fun bind(adapter: FilterAdapter, position: Int) =
        adapter.createViewHolder(parent, adapter.getItemViewType(position)).also {
            adapter.bindViewHolder(it, position)
        }
}
