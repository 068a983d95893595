/*
 * Contract for looking up a stored user profile that may be absent.
 */
package com.zenberel.delivery.model.restore_session

import legacysession.LegacyProfile
import io.reactivex.Maybe

interface LegacySessionSource {
    fun loadLegacyUser(): Maybe<LegacyProfile>
}
