/*
 * Empty Moxy view contract; AddToEndSingle applies to any commands added later.
 */
package com.zenberel.delivery.ui.profile.self_employed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SelfEmployedFlowView : MvpView
