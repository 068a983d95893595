package logout

/**
 * Told by CourierProvider when the courier has logged out (the courier went from present to absent).
 */
fun interface LogoutCallback {
    fun onLogout()
}
