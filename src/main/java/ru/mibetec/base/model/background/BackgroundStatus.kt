package ru.mibetec.base.model.background

/***
 * Позволяет узнать, на переднем или заднем фоне приложение находится в данный момент
 */
enum class BackgroundStatus {
  /**
   * There are only two states; no value stands for an unknown status.
   */
  BACKGROUND,
  FOREGROUND
}
