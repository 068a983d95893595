package navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import ru.mibetec.base.utils.AppStoreUtils
import ru.mibetec.model.region.local.Region

/**
 * A navigator app that can also show a whole route through several points.
 */
abstract class BaseNavigatorApp : Navigator {

    /** The app's package, when the navigator is a particular app; null for any map app. */
    protected open val packageName: String? = null

    abstract fun showRoute(context: Context, points: List<DirectionPoint>, region: Region)

    protected fun open(context: Context, uri: String) = openInNavigatorApp(context, uri, packageName)
}

/**
 * Opens the uri in the app with the given package (any app that handles it when null); when that
 * app is not installed, its store page.
 */
fun openInNavigatorApp(context: Context, uri: String, packageName: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    packageName?.let { intent.setPackage(it) }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        packageName?.let { AppStoreUtils.openAppStore(context, it) } ?: throw e
    }
}
