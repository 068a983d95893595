/*
 * Keeps gatekeepers in memory for each app id, in concurrent maps keyed by gatekeeper name.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRepository {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null if nothing was ever saved for the app; the list order follows the map, not the
     * saved list.
     */
    fun findGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.values?.toList()
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // Replaces the whole set for the app; if two entries share a name, the later one wins.
        gateKeepersByApp[appId] = ConcurrentHashMap(gateKeeperList.associateBy { it.name })
    }
}
