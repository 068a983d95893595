/*
 * Shows the selfie screen as a Compose layout driven by SelfieStore: the layout reads the store's
 * view state and sends user actions back through dispatch. Store events either open the camera or
 * show a snackbar. The camera result arrives in onActivityResult and passes through
 * SelectImageUtils, and a taken photo is dispatched to the store as ImageReceived.
 */
package com.zenberel.delivery.ui.profile.selfie.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import com.zenberel.utils.SelectImageUtils
import java.io.File
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.model.analytics.screens.ProfileAppearance
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.courier.local.models.Photo

class SelfieFragment : BaseTeaFragment<SelfieStore, SelfieStore.Event>() {
    override val screen: Screen
        get() = ProfileAppearance

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Collecting the view-state flow as Compose state makes the layout recompose each time the
        // store emits a new state.
        val viewState by store.viewStates.collectAsState();
        SelfieLayout(
            state = viewState,
            dispatch = store::dispatch
        )
    }

    /**
     * Only a taken photo reaches the store, wrapped as ImageReceived with the image file.
     */
    private val imageCallback = object : SelectImageUtils.ResultCallback {
        override fun onPhotoTaken(image: File, sourceIntent: Intent?) {
            store.dispatch(SelfieStore.Message.ImageReceived(image))
        }

        // Chosen media is ignored, so picking from the gallery changes nothing in the store.
        override fun onMediaChosen(video: File, sourceIntent: Intent?) {
        }
    }

    /**
     * A ShowCamera effect opens the camera for a selfie. Its result returns through onActivityResult,
     * not through the store.
     */
    override fun handleEffect(eff: SelfieStore.Event) {
        when (eff) {
            is SelfieStore.Event.ShowCamera -> SelectImageUtils.openCameraForType(this, Photo.Type.SELFIE)
            is SelfieStore.Event.ShowSnack -> {showSnackbarForFragment(this, eff.message, eff.style)}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every activity result to SelectImageUtils along with imageCallback, which is how a
        // taken photo reaches onPhotoTaken.
        SelectImageUtils.handleFragmentResult(
            this,
            imageCallback,
            false,
            requestCode,
            resultCode,
            data
        )
    }


    companion object {
        fun create(): Fragment {
            return SelfieFragment()
        }
    }
}
