/*
 * Enum with two values, ORDERS and ROUTE, and no other members.
 */
package com.zenberel.delivery.ui.contract

internal enum class State { ORDERS, ROUTE }
