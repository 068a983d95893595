/*
 * Lists the commands the documents presenter sends to its screen, each with a Moxy strategy that
 * controls replay when a view reattaches. Per-field commands use AddToEnd, so each call is queued
 * and replayed in order. Each show/hide pair shares a tag under AddToEndSingleTagStrategy, so only
 * the latest call of the pair is kept. Commands without their own annotation, such as
 * showErrorMessage, use the interface-level AddToEndSingle.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.mibetec.base.ui.views.SelectField

/**
 * The default for methods without their own annotation: only the last call of each such method is
 * kept.
 */
@AddToEndSingle
interface SelfEmployedDocumentsView : MvpView {

    fun showErrorMessage(message: String)

    @AddToEnd
    fun setFieldValue(field: SelfEmployedDocumentsField, value: String)

    @AddToEnd
    fun setFieldEnabled(field: SelfEmployedDocumentsField, isEnabled: Boolean)

    @AddToEnd
    fun setPhotoStatus(field: SelfEmployedDocumentsField, status: SelectField.Status)

    /**
     * Because the two methods share a tag, showNextStepButton and hideNextStepButton replace each
     * other in the replay queue, and the same holds for every pair below.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun showNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepButton")
    fun hideNextStepButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun showNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "nextStepProgress")
    fun hideNextStepProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "missingFields")
    fun hideMissingFields()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "missingFields")
    fun showMissingFields(inn: Boolean, bankRequisites: Boolean)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "innConflict")
    fun showInnConflict()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "innConflict")
    fun hideInnConflict()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWait")
    fun showExtendedWait()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "extendedWait")
    fun hideExtendedWait()

    /**
     * Queued like field values, so these messages replay after the view is recreated.
     */
    @AddToEnd
    fun showFieldMessage(field: SelfEmployedDocumentsField, message: String)

    @AddToEnd
    fun showFieldError(field: SelfEmployedDocumentsField, message: String)
}
