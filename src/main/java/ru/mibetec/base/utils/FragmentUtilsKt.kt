package ru.mibetec.base.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.io.Serializable

/**
 * Commit transaction of the fragment manager made by [transform].
 */
fun FragmentManager.commit(
  now: Boolean = false,
  transform: FragmentTransaction.() -> Unit
) {
  // transform runs inside apply before either call below, so everything it adds lands in this one
  // transaction.
  val transaction = beginTransaction()
    .apply { transform() }
  if (now) {
    transaction.commitNow()
  } else {
    transaction.commit()
  }
}

/**
 * Check if argument is set in fragment bundle and return [fallback] if not.
 */
fun Fragment.getBooleanArgument(key: String, fallback: Boolean): Boolean {
  // A null arguments bundle also yields fallback, not only a missing key.
  return arguments?.getBoolean(key, fallback) ?: fallback
}

/**
 * Get requesting color of the fragment's context.
 */
@ColorInt
fun Fragment.getColor(@ColorRes id: Int): Int {
  // requireContext throws IllegalStateException when the fragment is not attached; the same holds
  // for the two helpers below.
  val context = requireContext()
  return context.getColorCompat(id)
}

/**
 * Get requesting color state list of the fragment's context.
 */
fun Fragment.getColorStateList(@ColorRes id: Int): ColorStateList {
  val context = requireContext()
  return context.getColorStateListCompat(id)!!
}

/**
 * Get bitmap of the fragment's context.
 */
fun Fragment.getBitmap(@DrawableRes id: Int): Bitmap {
  val context = requireContext()
  return context.getBitmap(id)!!
}

/**
 * Put a fragment created by [factory] to a container with id [id] if there isn't any fragment on there.
 */
fun FragmentManager.replaceIfContainerEmpty(
  @IdRes id: Int,
  factory: () -> Fragment
) {
  // factory is invoked only when findFragmentById(id) returns null, so no fragment is built for an occupied
  // container.
  if (findFragmentById(id) == null) {
    commit {
      replace(id, factory())
    }
  }
}

/**
 * Store fragment's state argument as appended argument.
 */
inline fun <T : Fragment> T.putIntArgument(
  key: String,
  value: Int
) = apply {
  // The existing bundle is reused, so earlier arguments survive. apply returns the fragment
  // itself, so calls can be chained.
  arguments = (arguments ?: Bundle()).apply {
    putInt(key, value)
  }
}

/**
 * Store fragment's state argument as appended argument.
 */
inline fun <T : Fragment> T.putParcelableArgument(
  key: String,
  parcelable: Parcelable
) = apply {
  arguments = (arguments ?: Bundle()).apply {
    putParcelable(key, parcelable)
  }
}

/**
 * Store fragment's state argument as appended argument.
 */
inline fun <T : Fragment> T.putSerializableArgument(
  key: String,
  serializable: Serializable?
) = apply {
  arguments = (arguments ?: Bundle()).apply {
    putSerializable(key, serializable)
  }
}

/**
 * Store fragment's state argument as appended argument.
 */
fun <T : Fragment> T.putBooleanArgument(
  key: String,
  value: Boolean
) = apply {
  arguments = (arguments ?: Bundle()).apply {
    putBoolean(key, value)
  }
}

/**
 * Operate on fragment's view if it's not null.
 */
inline fun Fragment.withView(action: View.() -> Unit) {
  // Does nothing while the fragment has no view, e.g. before onCreateView or after onDestroyView.
  view?.action()
}

/**
 * Store fragment's state argument as appended argument, by the value's type (Boolean, Int, Long, String,
 * Parcelable or Serializable).
 */
fun <T : Fragment> T.withArgument(
  key: String,
  value: Any?
) = apply {
  arguments = (arguments ?: Bundle()).apply {
    when (value) {
      null -> putString(key, null)
      is Boolean -> putBoolean(key, value)
      is Int -> putInt(key, value)
      is Long -> putLong(key, value)
      is String -> putString(key, value)
      is Parcelable -> putParcelable(key, value)
      is Serializable -> putSerializable(key, value)
      else -> throw IllegalArgumentException("Unsupported argument type: ${value.javaClass}")
    }
  }
}

@JvmName("withArgumentOf")
fun <T : Fragment> withArgument(fragment: T, key: String, value: Any?): T = fragment.withArgument(key, value)

fun <T : Fragment> T.withBooleanArgument(key: String, value: Boolean) = putBooleanArgument(key, value)
