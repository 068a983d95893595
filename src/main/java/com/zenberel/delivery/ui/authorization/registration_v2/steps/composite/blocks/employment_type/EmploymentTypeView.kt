/*
 * Moxy view for the employment-type block, which gets the radio options and a tag from the
 * presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface EmploymentTypeView: MvpView {
    fun showItems(items: List<RegistrationV2EmploymentTypeItem>)
    fun setTag(tag: String)
}
