package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.mibetec.base.ui.views.SelectField

/**
 * Keeps the commands of [SelfEmployedDocumentsView] for views that attach later, as the strategies on the
 * view's methods say.
 */
class SelfEmployedDocumentsViewState : MvpViewState<SelfEmployedDocumentsView>(), SelfEmployedDocumentsView {

    override fun showErrorMessage(message: String) =
        run("showErrorMessage", AddToEndSingleTagStrategy::class.java) { it.showErrorMessage(message) }

    override fun setFieldValue(field: SelfEmployedDocumentsField, value: String) =
        run("setFieldValue", AddToEndStrategy::class.java) { it.setFieldValue(field, value) }

    override fun setFieldEnabled(field: SelfEmployedDocumentsField, isEnabled: Boolean) =
        run("setFieldEnabled", AddToEndStrategy::class.java) { it.setFieldEnabled(field, isEnabled) }

    override fun setPhotoStatus(field: SelfEmployedDocumentsField, status: SelectField.Status) =
        run("setPhotoStatus", AddToEndStrategy::class.java) { it.setPhotoStatus(field, status) }

    override fun showNextStepButton() = tagged("nextStepButton") { it.showNextStepButton() }

    override fun hideNextStepButton() = tagged("nextStepButton") { it.hideNextStepButton() }

    override fun showNextStepProgress() = tagged("nextStepProgress") { it.showNextStepProgress() }

    override fun hideNextStepProgress() = tagged("nextStepProgress") { it.hideNextStepProgress() }

    override fun hideMissingFields() = tagged("missingFields") { it.hideMissingFields() }

    override fun showMissingFields(inn: Boolean, bankRequisites: Boolean) =
        tagged("missingFields") { it.showMissingFields(inn, bankRequisites) }

    override fun showInnConflict() = tagged("innConflict") { it.showInnConflict() }

    override fun hideInnConflict() = tagged("innConflict") { it.hideInnConflict() }

    override fun showExtendedWait() = tagged("extendedWait") { it.showExtendedWait() }

    override fun hideExtendedWait() = tagged("extendedWait") { it.hideExtendedWait() }

    override fun showFieldMessage(field: SelfEmployedDocumentsField, message: String) =
        run("showFieldMessage", AddToEndStrategy::class.java) { it.showFieldMessage(field, message) }

    override fun showFieldError(field: SelfEmployedDocumentsField, message: String) =
        run("showFieldError", AddToEndStrategy::class.java) { it.showFieldError(field, message) }

    private fun tagged(tag: String, action: (SelfEmployedDocumentsView) -> Unit) =
        run(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun run(
        tag: String,
        strategy: Class<out StateStrategy>,
        action: (SelfEmployedDocumentsView) -> Unit
    ) {
        val command = object : ViewCommand<SelfEmployedDocumentsView>(tag, strategy) {
            override fun apply(view: SelfEmployedDocumentsView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}
