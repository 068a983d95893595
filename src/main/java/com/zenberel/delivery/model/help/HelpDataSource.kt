package com.zenberel.delivery.model.help

import com.zenberel.delivery.model.help.local.HelpElement
import com.zenberel.delivery.model.help.local.HelpType
import mj.o_2
import mj.t_2

/**
 * Help content per HelpType: refresh if needed, force refresh, read the cache, or observe the
 * list.
 */
interface HelpDataSource {

    fun updateHelpIfNeeded(type: HelpType): t_2<List<HelpElement>>

    fun updateHelp(type: HelpType): t_2<List<HelpElement>>

    fun getCachedHelp(type: HelpType): List<HelpElement>

    fun getHelpRootObservable(type: HelpType): o_2<List<HelpElement>>

}
