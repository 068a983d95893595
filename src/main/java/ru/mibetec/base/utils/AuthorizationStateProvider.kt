/*
 * Reports whether the user is logged in or logged out; the authorized and unauthorized checks
 * default to those two answers.
 */
package ru.mibetec.base.utils

interface AuthorizationStateProvider {
  fun isLoggedIn(): Boolean

  fun isLoggedOut(): Boolean

  fun isAuthorized(): Boolean = isLoggedIn()

  fun isUnauthorized(): Boolean = isLoggedOut()
}
