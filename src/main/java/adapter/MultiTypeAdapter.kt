package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mibetec.base.ui.adapter.BaseViewHolder
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Shows items of several kinds: each item's view type picks the holder that [createHolder] makes for it.
 */
abstract class MultiTypeAdapter : RecyclerView.Adapter<BaseViewHolder<ViewTypedAdapter>>() {

    private var items: List<ViewTypedAdapter> = emptyList()

    /** The holder for view [type], or null when the type is unknown. */
    abstract fun createHolder(parent: ViewGroup, type: Int): BaseViewHolder<*>?

    fun setItems(items: List<ViewTypedAdapter>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewTypedAdapter> =
        (createHolder(parent, viewType) ?: throw IllegalArgumentException("unknown view type $viewType"))
            as BaseViewHolder<ViewTypedAdapter>

    override fun onBindViewHolder(holder: BaseViewHolder<ViewTypedAdapter>, position: Int) {
        holder.onBind(items[position])
    }
}
