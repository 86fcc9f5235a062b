/*
 * The phone's part for the launcher and the tests (a stand-in for a device: screen and touch).
 * It starts the API stand-in on a free port, points the app at it, starts MainActivity under
 * Robolectric, and plays steps on the screen: tap a view by its text or id, type text into a
 * field, scroll down, back, wait until idle, turn the network off and on; it reads the screen's
 * visible text and saves screenshots.
 */
package stubs.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import co.cytetor.app.MainActivity
import co.cytetor.util.SharedPreferencesManager
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.io.File
import java.io.FileOutputStream

class PhoneDriver {
    val server: StubServer = StubServer.start(0)
    private lateinit var controller: ActivityController<MainActivity>
    val activity: Activity get() = controller.get()

    /** Points the app at the stand-in and starts MainActivity. */
    fun start(): PhoneDriver {
        SharedPreferencesManager(RuntimeEnvironment.getApplication()).writeApiHost(server.baseUrl())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return this
    }

    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        stopKoin()
        server.stop()
    }

    /** Runs the main thread until nothing has happened on it for a while (network answers included). */
    fun idle(quietMillis: Long = 300, timeoutMillis: Long = 10_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            if (!looper.isIdle) {
                looper.idle()
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= quietMillis) {
                return
            }
            Thread.sleep(10)
            looper.idleFor(java.time.Duration.ofMillis(10))
        }
    }

    /** Waits until the text is on screen. */
    fun waitFor(text: String, timeoutMillis: Long = 10_000): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle(quietMillis = 50, timeoutMillis = 500)
            if (screenText().any { it.contains(text) }) return true
        }
        return false
    }

    /** Taps the view with this id (written "#name") or the visible view showing this text. */
    fun tap(target: String) {
        val view = find(target) ?: throw AssertionError("Nothing to tap: $target\n" + screenText().joinToString("\n"))
        // A link inside a text (a ClickableSpan) takes the tap itself.
        val link = ((view as? TextView)?.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).firstOrNull() }
        if (link != null) {
            link.onClick(view)
            idle()
            return
        }
        // A real tap presses the view while it clicks (listeners may check isPressed).
        val clickable = clickable(view)
        clickable.isPressed = true
        clickable.performClick()
        clickable.isPressed = false
        idle()
    }

    /** Types into the field with this id, and presses the keyboard's Done when asked. */
    fun type(id: String, text: String, done: Boolean = false) {
        val view = find(id) ?: throw AssertionError("No field: $id")
        val field = view as? EditText ?: (view as ViewGroup).allViews().filterIsInstance<EditText>().first()
        field.requestFocus()
        field.setText(text)
        if (done) field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
    }

    /** Scrolls each scrollable view on screen down by half its height (a swipe up). */
    fun scrollDown() {
        activity.window.decorView.allViews().filter { it.isShown && it.canScrollVertically(1) }
            .forEach { it.scrollBy(0, it.height / 2) }
        idle()
    }

    fun back() {
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Turns the phone's network off or on: the app then sees no active network (Wi-Fi by default). */
    fun network(on: Boolean) {
        val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).setDefaultNetworkActive(on)
        idle()
    }

    fun find(target: String): View? {
        // A dialog in front takes the taps, so its views are looked at first.
        val views = roots().reversed().flatMap { it.allViews() }
        if (target.startsWith("#")) {
            val id = activity.resources.getIdentifier(target.substring(1), "id", activity.packageName)
            return views.firstOrNull { it.id == id && it.isShown }
        }
        return views.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == target }
            ?: views.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(target) }
            ?: views.firstOrNull { it.isShown && it.contentDescription?.toString() == target }
    }

    /** The visible texts of the screen, top to bottom as laid out, then those of a dialog in front. */
    fun screenText(): List<String> {
        val rect = Rect()
        return roots().flatMap { it.allViews() }
            .filterIsInstance<TextView>()
            .filter { it.isShown && it.text.isNotBlank() && it.getGlobalVisibleRect(rect) }
            .map { it.text.toString() }
    }

    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The activity's window and the windows of the dialogs showing over it. */
    private fun roots(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun clickable(view: View): View {
        var current: View? = view
        while (current != null && !current.isClickable) current = current.parent as? View
        return current ?: view
    }

    private fun View.allViews(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)
}
