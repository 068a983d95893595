/*
 * Abstract base whose deprecated getViewType returns 0 unless a subclass overrides it.
 */
package ru.mibetec.base.ui.adapter;

public abstract class ViewTypedAdapter {
    @Deprecated
    public int getViewType() {
        return 0;
    }
}
