/*
 * Declares the update contract: observe a pending update, decide whether to prompt, and record
 * that a prompt was shown.
 */
package com.zenberel.delivery.model.autoupdate

import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import contract.ContractRepository
import io.reactivex.Observable
import ru.mibetec.base.utils.Optional

interface AutoUpdateContract : ContractRepository {

    fun observePendingUpdate(): Observable<Optional<PendingUpdate>>
    fun shouldShowUpdatePrompt(): Boolean
    fun markUpdatePromptShown()
}
