package images

import my.delivery.R

/** The picture in the corner of the all-time statistics banner. */
val AllTimeBannerImage: Int = R.drawable.ic_quick_link_statistics
