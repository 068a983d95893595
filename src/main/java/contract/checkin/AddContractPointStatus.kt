/*
 * Carries whether a contract point check-in happened too early.
 */
package contract.checkin

data class AddContractPointStatus(val isTooEarlyCheckin: Boolean)
