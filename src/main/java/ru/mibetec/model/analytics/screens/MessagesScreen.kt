/*
 * Messages screen; the constructor is private, so Java code uses the static instance field.
 */
package ru.mibetec.model.analytics.screens

class MessagesScreen private constructor() : Screen(category = "help", name = "messages") {
    companion object {
        @JvmField
        val instance = MessagesScreen()
    }
}
