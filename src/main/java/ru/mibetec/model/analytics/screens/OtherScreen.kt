/*
 * Defines a parameterless singleton Screen whose two string arguments are both "other".
 */
package ru.mibetec.model.analytics.screens

object OtherScreen : Screen("other", "other")
