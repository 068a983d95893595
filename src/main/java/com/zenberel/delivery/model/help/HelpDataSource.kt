/*
 * Contract for loading help content by HelpType: conditional or forced refresh as Singles, a
 * synchronous cached read, and an observable stream of element lists.
 */
package com.zenberel.delivery.model.help

import com.zenberel.delivery.model.help.local.HelpElement
import com.zenberel.delivery.model.help.local.HelpType
import io.reactivex.Observable
import io.reactivex.Single

interface HelpDataSource {

    fun updateHelpIfNeeded(type: HelpType): Single<List<HelpElement>>

    fun updateHelp(type: HelpType): Single<List<HelpElement>>

    fun getCachedHelp(type: HelpType): List<HelpElement>

    fun getHelpRootObservable(type: HelpType): Observable<List<HelpElement>>

}
