package installation

import my.delivery.R

/**
 * A drawable that every complete installation carries. When the app was copied without its
 * resources (a partial or side-loaded install), loading it fails.
 */
object InstallationResources {
    val marker: Int = R.drawable.installation_marker
}
