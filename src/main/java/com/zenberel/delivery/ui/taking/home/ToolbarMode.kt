/*
 * Toolbar state: EDIT during order selection on available orders, otherwise IDLE.
 */
package com.zenberel.delivery.ui.taking.home

enum class ToolbarMode {
    IDLE,
    EDIT,
}
