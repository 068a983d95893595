package ru.mibetec.model.analytics.events

/**
 * Событие: IN_DOC: Завершён шаг ввода банковского счета
 */
object InDocBankAccountCompletedEvent : Event(
    name = "in_doc_bank_account_completed"
)
