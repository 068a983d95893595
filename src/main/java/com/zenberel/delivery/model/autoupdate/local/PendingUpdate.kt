/*
 * Describes why an app update is pending, whether the user must take it, and the optional update
 * details.
 */
package com.zenberel.delivery.model.autoupdate.local

import updateinfo.UpdateInfo

data class PendingUpdate(val cause: Cause, val necessity: Necessity, val updateInfo: UpdateInfo?) {
    enum class Cause {
        INVALID_API_VERSION_ERROR,
        LOWER_THAN_CRITICAL_MIN_VERSION,
        NEWER_APP_VERSION_AVAILABLE
    }

    enum class Necessity {
        OPTIONAL,
        REQUIRED
    }
}
