/*
 * Displays the installed app's version name, inserted into the cytetor_version string, in a light
 * text row. The version is read once, when the view is constructed.
 */
package co.cytetor.auth.account.components

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import co.cytetor.auth.R

class AppVersionComponent @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

  private lateinit var textLabel: TextView

  init {
    inflate(context, R.layout.light_text_row, this)

    textLabel = findViewById<TextView>(R.id.text_label).apply {
      setUpVersionText(this)
    }
  }

  private fun setUpVersionText(versionView: TextView) {
    try {
      // The package manager looks up this app's own package name. Flags of 0 ask for no extra
      // package data.
      val pInfo: PackageInfo =
        versionView.context.packageManager.getPackageInfo(versionView.context.packageName, 0)
      val formattedVersion =
        versionView.resources.getString(R.string.cytetor_version, pInfo.versionName)
      versionView.text = formattedVersion
    } catch (e: PackageManager.NameNotFoundException) {
      // If the lookup fails, the error is logged and the label keeps whatever text the layout
      // gives it.
      Log.e(AppVersionComponent::class.java.simpleName, e.message ?: e.toString())
    }
  }
}
