package com.zenberel.delivery.model.self_employed.local

/** A document the courier still has to give before registering as self-employed. */
enum class MissingDocument {
    INN,
    BANK_REQUISITES,
}
