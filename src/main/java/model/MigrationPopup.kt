package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

/**
 * The migration popup of the client config: its phase and, when the server gives them, its own
 * title and description (otherwise the phase's default texts are shown). Travels to the popup
 * screens as a parcel.
 */
@Parcelize
data class MigrationPopup(
    val phase: MigrationPopupPhase,
    val title: String? = null,
    val description: String? = null
) : Parcelable
