/*
 * Shows a list of transactions driven by a Moxy presenter, which calls back into this view to
 * switch among list, empty, error and loading states, each showing one of four views and hiding
 * the rest. The screen's mode comes from a Parameters object in the arguments, built by one of two
 * factory functions: one for an order, one for a balance. In balance mode the list gets extra
 * bottom spacing. Scroll deltas go to a parent BalanceFragment whenever one hosts this fragment. A
 * nested item decoration draws dividers between adjacent BalanceTransactionItem rows, and
 * presenter callbacks open order or contract details.
 */
package com.zenberel.delivery.ui.transactions

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TransactionsBinding as TransactionsFragmentBinding
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.balance.BalanceFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import contracts.ContractId
import transactionitems.BalanceTransactionItem
import kotlin.reflect.KClass
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.SpaceItemDecorator
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxFloat
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.gone
import ru.mibetec.base.utils.visible
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.viewDpToPxFloat

class TransactionsFragment : BaseMoxyFragment<TransactionsPresenter>(), TransactionsView {
  /**
   * Read on first access; requireArguments throws if the fragment has no arguments, and the elvis
   * throws if the bundle lacks Parameters, so instances must come from the factory functions.
   */
  val parameters by lazy {
    requireArguments().getParcelable<Parameters>(argument_parameters)
      ?: throw IllegalStateException("arg '$argument_parameters' should not be null")
  }

  /**
   * Built when the fragment is constructed, but the click lambda reads presenter only when a row
   * is clicked.
   */
  private val adapter = TransactionsAdapter { presenter.openTransactionDetails(it) }

  private val binding by viewBinding(TransactionsFragmentBinding::inflate)

  override val presenter by moxyPresenter { presenterProvider.get() }

  /**
   * Stays null unless addBottomPadding is set, so showTransactions then skips the exclusion call.
   */
  private var spaceDecorator: SpaceItemDecorator? = null

  /**
   * Returns null in order mode, because newInstanceForOrder passes balance = null.
   */
  fun getBalance() = parameters.balance

  override fun showEmptyState() {
    binding.run {
      recyclerView.gone()
      noDataView.visible()
      errorView.gone()
      progress.gone()
    }
  }

  override fun showOrderDetails(orderId: Long) {
    startActivity(OrderDetailsActivity.createTransactionsIntent(context, orderId.toString()))
  }

  override fun showLoading() {
    binding.run {
      recyclerView.gone()
      noDataView.gone()
      errorView.gone()
      progress.visible()
    }
  }

  override fun showTransactions(items: List<ViewTypedAdapter>) {
    binding.run {
      recyclerView.visible()
      noDataView.gone()
      errorView.gone()
      progress.gone()
      adapter.submitListWithDiff(items)
      // Passes the last index to the decorator as excluded, e.g. 5 items gives {4}; an empty list
      // gives {-1}.
      spaceDecorator?.setExcludedPositions(setOf(items.size - 1))
    }
  }

  override fun displayTransactionsLoadingError(error: Throwable) {
    binding.run {
      recyclerView.gone()
      noDataView.gone()
      errorView.visible()
      progress.gone()
      errorView.showError(error)
      // The retry listener is set again on each error and reloads through the presenter.
      errorView.setOnRetryAction {
        presenter.reloadTransactions()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = binding.root

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      recyclerView.layoutManager = LinearLayoutManager(requireContext())
      recyclerView.adapter = adapter
      // Forwards the vertical delta dy only when the parent fragment is a BalanceFragment; in any
      // other host the safe cast yields null and nothing happens.
      recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
          recyclerView: RecyclerView,
          dx: Int,
          dy: Int
        ) {
          (parentFragment as? BalanceFragment)?.onPanelScroll(dy)
        }
      })

      if (parameters.addBottomPadding) {
        // Adds 120 dp of bottom space; only newInstanceForBalance enables this.
        spaceDecorator = SpaceItemDecorator(SpaceItemDecorator.Side.BOTTOM, fragmentDpToPx(120))
        recyclerView.addItemDecoration(spaceDecorator!!)
      }

      // Dividers start 16 dp from the left edge and apply only to rows whose item is exactly a
      // BalanceTransactionItem.
      val dividerItemDecorator =
        SeparatorItemDecoration(
          fragmentDpToPxFloat(this@TransactionsFragment, 16f),
          R.color.divider,
          adapter::getItemByPosition,
          BalanceTransactionItem::class
        )
      recyclerView.addItemDecoration(dividerItemDecorator)
    }
  }

  /**
   * Draws a divider between adjacent items of the same view type
   * when the upper item's class is one of [types].
   */
  inner class SeparatorItemDecoration(
    private val offsetPx: Float,
    private val colorResId: Int,
    private val getViewItem: (Int) -> Any?,
    vararg private val types: KClass<*>
  ) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    override fun onDrawOver(
      canvas: Canvas,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // Color and stroke width are set again on every draw pass from the parent's context, with a
      // 1 dp stroke.
      paint.color = parent.context.getColorCompat(colorResId)
      paint.strokeWidth = viewDpToPxFloat(parent, 1f)
      val childCount = parent.childCount
      // Starts at 1 so each visible child is compared with the child above it, so zero or one
      // child draws nothing. With rows A, B, C of one view type, each holding a
      // BalanceTransactionItem, lines are drawn at the tops of B and C.
      for (i in 1 until childCount) {
        val prevHolder = parent.getChildViewHolder(parent.getChildAt(i - 1))
        val currentHolder = parent.getChildViewHolder(parent.getChildAt(i))
        // The pair is skipped when the lookup for the upper child's position gives null.
        val viewItem = getViewItem(parent.getChildAdapterPosition(prevHolder.itemView)) ?: continue
        // The types check uses the item's exact runtime class, so subclasses of a listed type
        // don't match.
        if (prevHolder.itemViewType == currentHolder.itemViewType && viewItem::class in types) {
          val top = currentHolder.itemView.top.toFloat()
          // The line runs from offsetPx to the child's right edge along the child's top, drawn
          // over the item content.
          canvas.drawLine(offsetPx, top, currentHolder.itemView.right.toFloat(), top, paint)
        }
      }
    }
  }

  /**
   * Opens MainActivity on the timeslots contract-details path, passing the raw id value.
   */
  override fun showContractDetails(id: ContractId) = MainActivity.startWithPath(
    requireContext(),
    MainPath.Timeslots(TimeslotsPath.ContractDetails(id.value)),
  )

  companion object TransactionsFragmentFactory {
    private const val argument_parameters = "argument_parameters"

    // Order mode has no balance, no order links and no bottom padding.
    fun newInstanceForOrder(orderId: Long): TransactionsFragment =
      TransactionsFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable(
              argument_parameters,
              Parameters(balance = null, orderId = orderId, displayOrderLinks = false, addBottomPadding = false)
            )
          }
      }

    // Balance mode turns on order links and bottom padding and carries no orderId.
    fun newInstanceForBalance(balance: Balance): TransactionsFragment =
      TransactionsFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable(
              argument_parameters,
              Parameters(balance = balance, orderId = null, displayOrderLinks = true, addBottomPadding = true)
            )
          }
      }

    @Parcelize
    data class Parameters(
      val balance: Balance?,
      val orderId: Long?,
      val displayOrderLinks: Boolean,
      val addBottomPadding: Boolean,
    ) : Parcelable
  }
}
