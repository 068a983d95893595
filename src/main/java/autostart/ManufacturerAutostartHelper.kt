/*
 * Checks Build.MANUFACTURER against a fixed list of device makers and builds explicit intents that
 * target those makers' autostart settings screens. Call needsAutostartSettings first, because
 * getAutostartIntents throws IllegalStateException for any maker it has no branch for.
 */
package autostart

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import ru.mibetec.base.utils.EnumNames

class ManufacturerAutostartHelper : AutostartHelper {

    override fun needsAutostartSettings(): Boolean {
        val manifacturers = listOf("xiaomi", "oppo", "vivo", "Letv", "Honor", "huawei")
        return manifacturers.any{ it.equals(Build.MANUFACTURER, ignoreCase = true) }
    }

    override fun getAutostartIntents(): List<Intent> {
        // The branches are lowercase literals, so a maker accepted above reaches a branch only if
        // EnumNames.normalize yields that exact form. Anything else throws.
        val components = when (val manufacturer = EnumNames.normalize(Build.MANUFACTURER)) {
            "huawei", "honor" -> listOf(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
                    ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"))
            "xiaomi" -> listOf(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
            "letv" -> listOf(ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"))
            "oppo" -> listOf(ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"))
            "vivo" -> listOf(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
            else -> throw IllegalStateException("Unknown manufacturer: $manufacturer")
        }

        // Each intent carries only an explicit component and no action. One intent is made per
        // component, in listed order, so huawei and honor yield two.
        return components.map { Intent().setComponent(it) }
    }

}
