/*
 * Gives a fragment its view binding through property delegation. The binding is inflated on the
 * first read and kept until the view lifecycle is destroyed.
 */
package ru.mibetec.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingPropertyDelegate<T : ViewBinding>(
  private val fragment: Fragment,
  private val inflate: (inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) -> T
) : ReadOnlyProperty<Fragment, T> {

  private var binding: T? = null
  private val lifecycleObserver = ViewLifecycleObserver()

  override fun getValue(
    thisRef: Fragment,
    property: KProperty<*>
  ): T {
    if (binding == null) {
      // A throwaway FrameLayout serves as the parent so the layout's root parameters are resolved;
      // with attachToRoot false, the view is not added to it.
      binding = inflate(fragment.layoutInflater, FrameLayout(fragment.requireContext()), false)
      // An observer is added only when this read inflated the binding. A binding passed to
      // setBinding is returned as it is and gets no observer.
      fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
    return binding!!
  }

  fun setBinding(binding: T?) {
    this.binding = binding
  }

  private inner class ViewLifecycleObserver : LifecycleObserver {
    /**
     * Clearing the binding on view destruction drops the old views, so a read after the next view
     * is created inflates a fresh binding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
      setBinding(null)
    }
  }
}
