/*
 * Shows a dialog-style block of a title, a body and two buttons inside an ordinary layout instead
 * of a separate window. The constructor inflates the layout into this view and keeps the four
 * child views. Each call to setEmbeddedDialogModel then fills them from one model, resolving every
 * text from a string resource.
 */
package co.cytetor.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytetor.ui.R
import co.cytetor.ui.util.setDebounceOnClickListener
import org.koin.core.component.KoinComponent

/**
 * A component that's essentially a version of a dialog that can sit in an existing fragment layout.
 */
class EmbeddedDialogComponent @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {
  private val title: TextView
  private val body: TextView
  private val primaryButton: Button
  private val secondaryButton: Button

  /**
   * The four fields are read-only and assigned only here, so the inflated layout must contain all
   * four ids.
   */
  init {
    // Inflates the layout and attaches it to this view.
    val view = inflate(context, R.layout.embedded_dialog_component, this)
    title = view.findViewById(R.id.title)
    body = view.findViewById(R.id.body)
    primaryButton = view.findViewById(R.id.primary_button)
    secondaryButton = view.findViewById(R.id.secondary_button)
  }

  /**
   * Each button is handled on its own. For example, a model with a primary text and handler but a
   * null secondary text shows only the primary button.
   */
  fun setEmbeddedDialogModel(model: EmbeddedDialogComponentModel) {
    title.text = resources.getString(model.titleTextResId)
    body.text = resources.getString(model.bodyTextResId)
    populateButton(
        button = primaryButton,
        textResId = model.primaryButtonTextResId,
        clickBehavior = model.primaryButtonClickBehavior)
    populateButton(
        button = secondaryButton,
        textResId = model.secondaryButtonTextResId,
        clickBehavior = model.secondaryButtonClickBehavior)
  }

  private fun populateButton(
    button: Button,
    textResId: Int?,
    clickBehavior: ((View) -> Unit)?
  ) {
    // Text and handler must both be present. A text id with a null handler still hides the button,
    // and GONE also frees its space in the layout.
    if (textResId != null && clickBehavior != null) {
      button.text = button.resources.getString(textResId)
      button.setDebounceOnClickListener { view -> clickBehavior(view) }
      button.visibility = View.VISIBLE
    } else {
      // If either of these don't exist, we should hide the button!
      button.visibility = View.GONE
    }
  }
}
