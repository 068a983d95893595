/*
 * Marks the logout row in the settings list by returning its own view-type id.
 */
package com.zenberel.delivery.ui.profile.settings

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class LogoutItem : ViewTypedAdapter() {

    override fun getViewType(): Int {
        return R.id.profile_logout
    }
}
