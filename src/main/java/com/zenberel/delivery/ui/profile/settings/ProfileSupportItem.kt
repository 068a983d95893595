/*
 * Support row carrying the hotline number; the presenter creates it only when the number is
 * non-blank.
 */
package com.zenberel.delivery.ui.profile.settings

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class ProfileSupportItem(val number: String) : ViewTypedAdapter() {
    override fun getViewType(): Int {
        return R.id.profile_support
    }
}
