package bonus

import ru.mibetec.model.bonus.local.BonusState

/**
 * The courier's bonus state, stored as the server's raw JSON in the one row of
 * "BonusStateRecord" and converted to [BonusState] when read.
 */
interface BonusStateDao {

    /** Null when no state was saved yet. */
    fun getState(): BonusState?

    /** Replaces the stored state with [json]. */
    fun saveState(json: String)
}
