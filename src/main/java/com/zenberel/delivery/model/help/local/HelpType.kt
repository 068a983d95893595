/*
 * Help categories; each name is lowercased for the API request and filters cached rows.
 */
package com.zenberel.delivery.model.help.local

enum class HelpType {
    DEFAULT,
    CONTRACTS
}
