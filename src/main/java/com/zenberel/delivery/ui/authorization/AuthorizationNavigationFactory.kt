package com.zenberel.delivery.ui.authorization

/**
 * The name under which the app's navigation implements [AuthorizationScreenFactory].
 */
typealias AuthorizationNavigationFactory = AuthorizationScreenFactory
