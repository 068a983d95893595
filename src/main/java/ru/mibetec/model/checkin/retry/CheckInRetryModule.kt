package ru.mibetec.model.checkin.retry

import android.content.Context
import javax.inject.Provider
import ru.mibetec.model.checkin.CheckInProvider

/**
 * Creates the [CheckInRetryManager]. The check-in provider needs the manager, so it is handed in only as a
 * provider, and the manager does not resolve it: the retry job gets the provider through its own factory.
 */
class CheckInRetryModule {
    fun provideRetryManager(context: Context, checkInProvider: Provider<CheckInProvider>): CheckInRetryManager =
        CheckInRetryManager(context)
}
