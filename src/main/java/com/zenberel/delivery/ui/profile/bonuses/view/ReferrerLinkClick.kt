/*
 * Click handler that passes the referrer card's share link to onLinkClicked. If promoCodeShare or
 * moreHref is null, the click does nothing.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem

internal class ReferrerLinkClick(
    private val onLinkClicked: (String) -> Unit,
    private val item: BonusListItem.BonusCard.ReferrerBonusItem,
) : Function0<Unit>
{
    override fun invoke()
    {
        item.promoCodeShare?.moreHref?.let(onLinkClicked)
    }
}
