package com.talledor.base.permissions

/**
 * Receives the outcome of a permission request of [PermissionManager].
 */
interface PermissionListener {

    /**
     * Every requested permission is granted.
     */
    fun onGranted()

    /**
     * Some requested permission is not granted; [report] tells the status of each.
     */
    fun onDenied(report: PermissionsReport)

    /**
     * The user should learn why the permissions are needed before the system asks; the request
     * goes on with [RationaleCallback.proceed] or ends with [RationaleCallback.cancel].
     */
    fun onShowRationale(token: RationaleCallback) {
        token.proceed()
    }
}

typealias PermissionsListener = PermissionListener
