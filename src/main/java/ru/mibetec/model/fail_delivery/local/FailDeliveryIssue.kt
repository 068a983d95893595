package ru.mibetec.model.fail_delivery.local

/**
 * The reason chosen for a failed delivery: the same thing as [CheckinIssue], under the name the fail-delivery
 * flow uses.
 */
typealias FailDeliveryIssue = CheckinIssue
