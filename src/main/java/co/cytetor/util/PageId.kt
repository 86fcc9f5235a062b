/*
 * GlobalNavigator passes one of these to the upsell and sign-up destinations.
 */
package co.cytetor.util

import java.io.Serializable

/**
 * The page a navigation starts from, so the destination knows where to return.
 */
enum class PageId : Serializable {
    ACCOUNT,
    DOWNLOADS,
    HOME,
    SERIES_DETAILS
}
