package com.talledor.base.permissions

/**
 * Per-permission outcome that deliverResult builds when not every requested permission is granted.
 */
data class PermissionsReport(val statuses: Map<String, Status>) {

  val hasPermanentlyDenied: Boolean = statuses.values.any {
    it == Status.PERMANENTLY_DENIED
  }

  enum class Status {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
  }
}
