/*
 * Shows a screen saying the installation is invalid, with buttons that open store pages in Google
 * Play or Huawei AppGallery. Texts come from the strings resource, and store URIs come from
 * installationProvider. The launch helper starts this screen and closes the calling activity's
 * affinity group, so back navigation cannot return to the screens that opened it.
 */
package com.zenberel.delivery.ui.invalid_installation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.binding.InvalidInstallationActivityBinding
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.InstallationProvider
import app.ui.BaseActivity

class InvalidInstallationActivity : BaseActivity() {

    /**
     * Must be assigned before onCreate runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var strings: Strings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InvalidInstallationActivityBinding.inflate(layoutInflater)
        binding.messageView.text = strings.getString(R.string.invalid_installation_message)
        binding.googlePlayButton.text = strings.getString(R.string.invalid_installation_open_in_google_play)
        binding.googlePlayButton.setOnClickListener {
            openInGooglePlay(it)
        }
        binding.huaweiAppGallery.text = strings.getString(R.string.invalid_installation_open_in_app_gallery)
        binding.huaweiAppGallery.setOnClickListener {
            openInAppGallery(it)
        }
        setContentView(binding.root)
    }

    private fun openInGooglePlay(view: View) {
        openStore(installationProvider.getStoreUri(InstallationProvider.Store.GOOGLE_PLAY))
    }

    private fun openInAppGallery(view: View) {
        openStore(installationProvider.getStoreUri(InstallationProvider.Store.HUAWEI_APP_GALLERY))
    }

    private fun openStore(uri: Uri) {
        // ACTION_VIEW lets the system choose an app that handles the store URI. If none does,
        // startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    companion object {

        fun launch(activity: Activity) {
            val intent = Intent(activity, InvalidInstallationActivity::class.java)
            activity.startActivity(intent)
            // finishAffinity finishes the caller and the activities below it in its task that
            // share its affinity, leaving this screen as the only one to go back from.
            activity.finishAffinity()
        }
    }

}
