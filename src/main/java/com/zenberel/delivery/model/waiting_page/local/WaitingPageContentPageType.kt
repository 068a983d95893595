/*
 * Three types of waiting page content: waiting, approved and rejected.
 */
package com.zenberel.delivery.model.waiting_page.local

enum class WaitingPageContentPageType {
    WAITING,
    APPROVED,
    REJECTED,
}
