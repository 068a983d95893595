package com.talledor.base.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Call requestX() only after the previous request is finished.
 *
 * Use one of request methods to process permissions:
 * If all permissions are granted, no UI is shown and callback is triggered with no delay.
 * If rationale is needed for any of requested permissions, the listener is asked to show it
 *   before the system dialog.
 * Otherwise the permission dialog is shown and result is delivered to the registered listener.
 */
object PermissionManager {
  /**
   * Only one request at a time, shared across all activities. It is cleared by deliverResult or by
   * the rationale's cancel.
   */
  private var pendingRequest: PermissionListener? = null

  /**
   * Return true if [context] has all permissions from [permissions] granted.
   */
  @JvmStatic
  fun areAllGranted(context: Context, permissions: List<String>) =
    permissions.all { isGranted(context, it) }

  /**
   * Return true if permission [permission] is granted for [context].
   */
  @JvmStatic
  fun isGranted(context: Context, permission: String): Boolean {
    val permissionCheckResult = ContextCompat.checkSelfPermission(context, permission)
    return permissionCheckResult == PackageManager.PERMISSION_GRANTED
  }

  /**
   * Return true if permission [permission] is denied for [context]
   */
  @JvmStatic
  fun isDenied(context: Context, permission: String): Boolean {
    val permissionCheckResult = ContextCompat.checkSelfPermission(context, permission)
    return permissionCheckResult == PackageManager.PERMISSION_DENIED
  }

  /**
   * Return true if request rationale should be shown for [permission]
   */
  @JvmStatic
  fun shouldShowRationale(activity: Activity, permission: String): Boolean {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
  }

  /**
   * Return true if [permission] is permanently denied (user checked 'Never ask again')
   * Note: permission request dialog shows only if permission is not permanently denied
   * (see [ActivityCompat.shouldShowRequestPermissionRationale])
   */
  @JvmStatic
  fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
    // Denied while no rationale is to be shown
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && isDenied(activity, permission)
        && !shouldShowRationale(activity, permission)
  }

  /**
   * [activity] must be an [AppCompatActivity].
   */
  @JvmStatic
  fun requestPermission(
    activity: Activity,
    permission: String,
    listener: PermissionsListener
  ) {
    requestPermissions(activity, listOf(permission), listener)
  }

  /**
   * Requests [permission] through the child fragment manager of [fragment].
   */
  @JvmStatic
  fun requestPermissionFromFragment(
    fragment: Fragment,
    permission: String,
    listener: PermissionsListener
  ) {
    val activity = fragment.requireActivity()
    val fragmentManager = fragment.childFragmentManager
    val permissions = listOf(permission)

    startRequest(activity, fragmentManager, permissions, listener)
  }

  @JvmStatic
  fun requestPermissions(
    activity: Activity,
    permissions: List<String>,
    listener: PermissionsListener
  ) {
    // The activity is expected to be an AppCompatActivity.
    val appCompatActivity = activity as AppCompatActivity
    val fragmentManager = appCompatActivity.supportFragmentManager
    startRequest(activity, fragmentManager, permissions, listener)
  }

  private fun startRequest(
    activity: Activity,
    manager: FragmentManager,
    permissions: List<String>,
    listener: PermissionsListener
  ) {
    // A repeat of the pending list within INTERRUPTED_REQUEST_INTERVAL of its start is dropped,
    // and its listener is never called. For example, a double tap 300 ms later. Any other
    // overlapping request throws.
    pendingRequest?.let {
      // The same request repeated shortly after the pending one is ignored.
      if (permissions == it.permissions
        && System.currentTimeMillis() - it.startTimeMillis < INTERRUPTED_REQUEST_INTERVAL
      ) {
        return
      }

      throw IllegalStateException(
        "Attempting to request " + permissions
            + " while " + it.permissions
            + " is being requested"
      )
    }

    if (permissions.isEmpty()) {
      throw IllegalArgumentException("Attempting to request zero permissions")
    }

    // Nothing is recorded as pending here, and the listener is called synchronously.
    if (areAllGranted(activity, permissions)) {
      listener.onGranted()
      return
    }

    // Set before the rationale or fragment so that overlapping calls are caught. If a rationale
    // listener calls neither proceed nor cancel, other requests keep throwing.
    pendingRequest = PermissionListener(permissions, listener, System.currentTimeMillis())

    // One permission needing rationale is enough. Proceed then requests the whole list.
    val needsRationale = permissions.any { shouldShowRationale(activity, it) }
    if (needsRationale) {
      listener.onShowRationale(RequestRationale(manager, permissions))
    } else {
      commitPermissionsFragment(manager, permissions)
    }
  }

  private fun commitPermissionsFragment(manager: FragmentManager, permissions: List<String>) {
    // The fragment has no view and is added by tag only. commit() throws if the manager's state is
    // already saved.
    manager
      .beginTransaction()
      .add(PermissionsFragment.newInstance(permissions), TAG)
      .commit()
  }

  /**
   * Called by [PermissionsFragment] to deliver the result of the pending request
   * to its listener and reset the pending request.
   */
  fun deliverResult(activity: Activity) {
    // Null when nothing is pending, for example when the result was already delivered before
    // onDestroy.
    val request = pendingRequest ?: return
    // Statuses are read fresh from the system, not from the launcher's result.
    if (areAllGranted(activity, request.permissions)) {
      request.listener.onGranted()
    } else {
      val report = PermissionsReport(request.permissions.associateWith { permission ->
        when {
          isGranted(activity, permission) -> PermissionsReport.Status.GRANTED
          isPermanentlyDenied(activity, permission) -> PermissionsReport.Status.PERMANENTLY_DENIED
          else -> PermissionsReport.Status.DENIED
        }
      })
      request.listener.onDenied(report)
    }
    // Cleared only after the callbacks, so a new request started from inside them hits the pending
    // check.
    pendingRequest = null
  }

  /**
   * A request in progress and the time it was started.
   */
  private class PermissionListener(
    val permissions: List<String>,
    val listener: PermissionsListener,
    val startTimeMillis: Long
  )

  private class RequestRationale(
    private val fragmentManager: FragmentManager,
    private val permissions: List<String>
  ) : RationaleCallback {

    override fun proceed() {
      commitPermissionsFragment(fragmentManager, permissions)
    }

    /**
     * Ends the request without calling any listener method.
     */
    override fun cancel() {
      pendingRequest = null
    }
  }
}

private const val INTERRUPTED_REQUEST_INTERVAL = 1000L
private const val TAG = "permissions"
