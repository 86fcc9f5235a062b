package co.cytetor.ui.components

import android.view.View
import androidx.annotation.StringRes

/**
 * All the data necessary for [EmbeddedDialogComponent].
 */
data class EmbeddedDialogComponentModel(
  @StringRes val titleTextResId: Int,
  @StringRes val bodyTextResId: Int,
  /**
   * Null to hide the primary button.
   */
  @StringRes val primaryButtonTextResId: Int?,
  /**
   * Null to hide the secondary button.
   */
  @StringRes val secondaryButtonTextResId: Int?,
  val primaryButtonClickBehavior: ((View) -> Unit)?,
  val secondaryButtonClickBehavior: ((View) -> Unit)?
)
