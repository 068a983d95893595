/*
 * Feeds a RecyclerView from a list of ViewTypedAdapter items, while an AdapterDelegatesManager
 * built once from the constructor's delegates picks the view type, creates and binds holders, and
 * receives the recycle and attach callbacks. The list is swapped whole, either with a full refresh
 * or with a DiffUtil pass that compares only items of the same runtime class through itemCallback.
 * Every callback reads the current list, so a new list is installed before any notification goes
 * out.
 */
package ru.mibetec.base.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that hands view types, view holders and binding over to adapter delegates.
 * @param T base type of collection items
 */
open class DelegatesAdapter<T : ViewTypedAdapter> : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the submitted list as given, not a copy, and every callback's position indexes into
     * it.
     */
    private var items: List<T> = ArrayList()
    private val manager: AdapterDelegatesManager<List<T>>

    constructor(vararg delegate: AdapterDelegate<List<T>>) {
        this.manager = AdapterDelegatesManager(*delegate)
    }

    protected fun getItem(position: Int): T = items.get(position)

    /**
     * Returns a fresh ArrayList, so a caller can edit it and resubmit without altering the list
     * the adapter is showing.
     */
    fun copyItems(): ArrayList<T> = ArrayList(items)

    fun submitList(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun submitListWithDiff(items: List<T>) {
        // The old list is kept for the diff callback before the field is replaced.
        val oldItems: List<T> = this.items
        this.items = items
        val result: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getNewListSize(): Int = items.size

                override fun getOldListSize(): Int = oldItems.size

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: T = oldItems.get(oldItemPosition)
                    val newItem: T = items.get(newItemPosition)
                    // Items of different classes never match, so itemCallback only compares like
                    // with like.
                    return if (oldItem.javaClass == newItem.javaClass) itemCallback.areContentsTheSame(oldItem, newItem) else false
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: T = oldItems.get(oldItemPosition)
                    val newItem: T = items.get(newItemPosition)
                    return if (oldItem.javaClass == newItem.javaClass) itemCallback.areItemsTheSame(oldItem, newItem) else false
                }
            }, true)
        result.dispatchUpdatesTo(this)
    }

    /**
     * By default every same-class pair counts as the same item, and changes are decided by equals;
     * subclasses may override this.
     */
    open val itemCallback: DiffUtil.ItemCallback<T> = ItemDiffCallback()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        try {
            return manager.getItemViewType(items, position)
        } catch (npe: NullPointerException) {
            // Rewraps the failure with the item's text in the message and keeps the original
            // exception as the cause.
            throw RuntimeException(
                "No AdapterDelegate added that matches " + items.get(position)
                    .toString() + " in data source",
                npe
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return manager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Null payloads request a full bind.
        manager.onBindViewHolder(items, position, holder, null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        manager.onBindViewHolder(items, position, holder, payloads)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return manager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        manager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        manager.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        manager.onViewRecycled(holder)
    }

    class ItemDiffCallback<T : ViewTypedAdapter> : DiffUtil.ItemCallback<T>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean  = true
    }
}
