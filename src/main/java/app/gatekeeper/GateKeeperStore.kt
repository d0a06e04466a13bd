/*
 * Keeps, for each app id, a map from flag name to GateKeeper, stored in nested ConcurrentHashMaps.
 * setGateKeepers swaps in an app's whole set at once, and getGateKeepers returns a new list copied
 * from it.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null when the app id was never set, and an empty list when it was set to an empty
     * list.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val appGateKeepers = gateKeepers[appId]

        return appGateKeepers?.let {
            ArrayList<GateKeeper>(it.size).run {
                for ((_, value) in it) {
                    add(value)
                }
                this
            }
        }
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val appGateKeepers = ConcurrentHashMap<String, GateKeeper>().apply {
            // Duplicate names keep the later entry: for [a=true, a=false] the stored flag is
            // a=false.
            gateKeeperList.forEach {
                this[it.name] = it
            }
        }
        gateKeepers[appId] = appGateKeepers
    }
}
