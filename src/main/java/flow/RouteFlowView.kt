package flow

import com.zenberel.delivery.ui.main.MainTab

/**
 * A flow fragment that the main screen shows as the content of one bottom tab.
 */
interface RouteFlowView {
    val tab: MainTab
}
