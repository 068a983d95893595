package sdk

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Sets up the SDKs before the object graph is built: Firebase (messaging and the push token need it). Without the
 * Firebase options of a build (google-services), initializeApp leaves Firebase off and answers null.
 */
object SdkInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
