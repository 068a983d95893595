package ru.mibetec.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The context is taken from the parent or passed in explicitly, and is fixed for the holder's
 * lifetime.
 */
abstract class BaseViewHolder<T : ViewTypedAdapter> : RecyclerView.ViewHolder {
    protected val context: Context

    /**
     * Creates [BaseViewHolder] based on root view [parent] and [layoutResId].
     *
     * @param parent - parent view used in [LayoutInflater.inflate]
     * @param layoutResId - id of layout resource
     */
    constructor(parent: ViewGroup, layoutResId: Int) : this(
        parent.context,
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    )

    /**
     * The view must already be inflated; this constructor does no inflation of its own.
     */
    constructor(context: Context, view: View) : super(view) {
        this.context = context
    }

    abstract fun onBind(data: T)
}
