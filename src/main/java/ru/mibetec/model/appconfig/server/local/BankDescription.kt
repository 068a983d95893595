package ru.mibetec.model.appconfig.server.local

/** What the app tells the courier about cards of the bank [bankId] (HTML). */
data class BankDescription(val bankId: String, val description: String)
