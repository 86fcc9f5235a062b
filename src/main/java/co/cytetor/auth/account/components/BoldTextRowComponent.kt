/*
 * Shows a bold text row with an optional caret image. The label text, caret visibility and click
 * behavior are set separately, matching the text, isCaretVisible and clickBehavior calls in the
 * controller's builder.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import co.cytetor.auth.R
import co.cytetor.ui.util.setDebounceOnClickListener

import org.koin.core.component.KoinComponent

/**
 * Text row with a title, an optional caret, and a click behavior that receives the row's text.
 */
class BoldTextRowComponent @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

  private lateinit var textLabel: TextView
  private lateinit var rightCaret: ImageView

  init {
    inflate(context, R.layout.bold_text_row, this)

    textLabel = findViewById(R.id.text_label)
    // The caret is the view with the id a_la_carte_badge in bold_text_row.
    rightCaret = findViewById(R.id.a_la_carte_badge)
  }

  fun setText(@StringRes resourceId: Int) {
    textLabel.text = resources.getString(resourceId)
  }

  fun setIsCaretVisible(isVisible: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden caret takes up no space in the layout.
    rightCaret.visibility = if (isVisible) VISIBLE else GONE
  }

  /**
   * A null behavior removes the click listener.
   */
  fun setClickBehavior(behavior: ((String) -> Unit)?) {
    if (behavior == null) {
      // setOnClickListener returns Unit, so this line clears the listener and leaves the method in
      // one step.
      return setOnClickListener(null)
    }

    setDebounceOnClickListener {
      // The label text is read at click time. For example, the funds row passes the resolved
      // R.string.funds text to the behavior.
      behavior(textLabel.text.toString())
    }
  }
}
