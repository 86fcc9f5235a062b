/*
 * Holds string resource ids, a click callback and two analytics button values that
 * PromoBannerComponent.setData binds to the banner's views.
 */
package co.cytetor.ui.components

import androidx.annotation.StringRes
import co.cytetor.analytics.AnalyticsPropertyValue

data class PromoBannerComponentData(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @StringRes val actionButtonRes: Int,
    val onClickBehavior: () -> Unit,
    val actionAnalyticsButton: AnalyticsPropertyValue.Button,
    val dismissAnalyticsButton: AnalyticsPropertyValue.Button,
)
