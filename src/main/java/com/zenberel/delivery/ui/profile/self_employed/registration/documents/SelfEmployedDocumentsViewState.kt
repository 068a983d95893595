/*
 * Moxy view state of the self-employed documents screen. Paired show and hide calls share one tag
 * under latest, so only the newest call of each pair is replayed to a view that attaches.
 * Per-field calls use AddToEndStrategy, so every call is queued and replayed in order, and each
 * field's updates are kept.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import moxy.viewstate.strategy.AddToEndStrategy
import ru.mibetec.base.ui.trivial.OnceViewState
import ru.mibetec.base.ui.views.SelectField

/**
 * Keeps the commands of [SelfEmployedDocumentsView] for views that attach later, as the strategies on the
 * view's methods say.
 */
class SelfEmployedDocumentsViewState : OnceViewState<SelfEmployedDocumentsView>(), SelfEmployedDocumentsView {

    /**
     * The last error message is kept and shown again to any view that attaches later.
     */
    override fun showErrorMessage(message: String) =
        latest("showErrorMessage") { it.showErrorMessage(message) }

    /**
     * Queued under AddToEndStrategy, so values for every field replay in call order, and for any
     * one field the later call ends up shown.
     */
    override fun setFieldValue(field: SelfEmployedDocumentsField, value: String) =
        command("setFieldValue", AddToEndStrategy::class.java) { it.setFieldValue(field, value) }

    override fun setFieldEnabled(field: SelfEmployedDocumentsField, isEnabled: Boolean) =
        command("setFieldEnabled", AddToEndStrategy::class.java) { it.setFieldEnabled(field, isEnabled) }

    override fun setPhotoStatus(field: SelfEmployedDocumentsField, status: SelectField.Status) =
        command("setPhotoStatus", AddToEndStrategy::class.java) { it.setPhotoStatus(field, status) }

    override fun showNextStepButton() = latest("nextStepButton") { it.showNextStepButton() }

    override fun hideNextStepButton() = latest("nextStepButton") { it.hideNextStepButton() }

    override fun showNextStepProgress() = latest("nextStepProgress") { it.showNextStepProgress() }

    override fun hideNextStepProgress() = latest("nextStepProgress") { it.hideNextStepProgress() }

    /**
     * showMissingFields and hideMissingFields share this tag, so whichever was called last decides
     * what is replayed.
     */
    override fun hideMissingFields() = latest("missingFields") { it.hideMissingFields() }

    override fun showMissingFields(inn: Boolean, bankRequisites: Boolean) =
        latest("missingFields") { it.showMissingFields(inn, bankRequisites) }

    override fun showInnConflict() = latest("innConflict") { it.showInnConflict() }

    override fun hideInnConflict() = latest("innConflict") { it.hideInnConflict() }

    override fun showExtendedWait() = latest("extendedWait") { it.showExtendedWait() }

    override fun hideExtendedWait() = latest("extendedWait") { it.hideExtendedWait() }

    override fun showFieldMessage(field: SelfEmployedDocumentsField, message: String) =
        command("showFieldMessage", AddToEndStrategy::class.java) { it.showFieldMessage(field, message) }

    override fun showFieldError(field: SelfEmployedDocumentsField, message: String) =
        command("showFieldError", AddToEndStrategy::class.java) { it.showFieldError(field, message) }
}
