package stores

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.talledor.base.tea.Store

/**
 * Keeps one TEA store per owner (a fragment) across configuration changes: the first call for an
 * owner builds the store with [create], later calls return the same store. The store is destroyed
 * when the owner is finally cleared.
 */
object StoreProvider {

    @Suppress("UNCHECKED_CAST")
    fun <S : Store<*, *, *, *, *>> get(owner: ViewModelStoreOwner, create: () -> S): S {
        val holder = ViewModelProvider(owner)[StoreHolder::class.java]
        return (holder.store as S?) ?: create().also { holder.store = it }
    }

    class StoreHolder : ViewModel() {
        var store: Store<*, *, *, *, *>? = null

        override fun onCleared() {
            store?.destroy()
            store = null
        }
    }
}
