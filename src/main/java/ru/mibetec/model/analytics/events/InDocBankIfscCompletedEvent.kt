package ru.mibetec.model.analytics.events

/**
 * Событие: IN_DOC: Завершён ввод IFSC
 */
object InDocBankIfscCompletedEvent : Event(
    name = "in_doc_bank_ifsc_completed"
)
