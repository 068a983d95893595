package popup

import com.zenberel.delivery.model.info_popup.local.InfoPopupType
import java.io.Serializable

/**
 * An informational popup waiting to be shown on the main screen.
 */
data class Popup(val type: InfoPopupType) : Serializable
