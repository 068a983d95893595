package com.zenberel.delivery.model.registration.form.items.fields

/**
 * Turkish working status
 */
enum class TurkishWorkingType {
    /**
     * Freelance
     */
    FREELANCE,

    /**
     * Self Employed
     */
    SELF_EMPLOYED
}
