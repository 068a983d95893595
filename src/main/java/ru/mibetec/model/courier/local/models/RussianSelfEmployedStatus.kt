/*
 * Lists self-employment registration states; only COMPLETED counts as self-employed, and any state
 * other than UNAVAILABLE counts as available.
 */
package ru.mibetec.model.courier.local.models

import ru.mibetec.base.logging.Log

enum class RussianSelfEmployedStatus {
  UNAVAILABLE,
  ACTIVE,
  COMPLETED,
  CANCELED,
  PENDING,
  PENDING_SEARCH_BY_PASSPORT,
  PENDING_MULTIPLE_INN_FOUND,
  PENDING_SEARCH_BY_INN,
  PENDING_NOT_REGISTERED,
  PENDING_PERMISSIONS_APPROVEMENT;

  fun isSelfEmployed(): Boolean = this == COMPLETED

  fun isSelfEmployedStatusAvailable(): Boolean = this != UNAVAILABLE

  companion object {
    /**
     * Matches the name ignoring case; a null or unknown name is logged at debug level and then
     * mapped to UNAVAILABLE.
     */
    fun findByName(status: String?): RussianSelfEmployedStatus {
      val foundEnum = values().find { it.name.equals(status, true) }
        .apply { if (this == null) Log.logDebug("Unknown self employed status: $status") }
      return foundEnum ?: RussianSelfEmployedStatus.UNAVAILABLE
    }
  }
}
