/*
 * Enumerates four self-employment states, UNAVAILABLE through COMPLETED.
 */
package ru.mibetec.model.courier.local.models

enum class TurkishSelfEmployedStatus {
  UNAVAILABLE,
  AVAILABLE,
  WAITING_FOR_CONFIRMATION,
  COMPLETED
}
