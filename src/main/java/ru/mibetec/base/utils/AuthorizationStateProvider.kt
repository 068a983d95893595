package ru.mibetec.base.utils

interface AuthorizationStateProvider {
  fun isChecked(): Boolean

  fun isExpanded(): Boolean
}
