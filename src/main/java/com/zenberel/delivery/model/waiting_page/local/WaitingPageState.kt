package com.zenberel.delivery.model.waiting_page.local

/**
 * State of waiting page
 */
enum class WaitingPageState {
    WAITING,

    RESUBMIT,

    APPROVED,

    FAILED,

    /**
     * Adding a constant makes every exhaustive when over this enum fail to compile until the new
     * value is handled.
     */
    BANNED,
}
