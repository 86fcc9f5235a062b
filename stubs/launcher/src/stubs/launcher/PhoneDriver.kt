/*
 * The phone's part for the launcher and the tests (a stand-in for a device: screen and touch).
 * It starts the API stand-in on a free port, points the app at it, starts MainActivity under
 * Robolectric, and plays steps on the screen: tap a view by its text or id, type text into a
 * field, scroll down, touch or swipe a view with a finger, back, wait until idle, turn the network
 * off and on; it reads the screen's visible text and saves screenshots.
 */
package stubs.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import co.cytetor.R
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
    /** The app's navigation, for the tests that check or open a page directly. */
    val navController: NavController
        get() = ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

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
        // A person takes a moment between two taps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(TAP_INTERVAL_MS))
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
        // Unlike a finger on a device, this sends no MotionEvent: performClick calls the click
        // listener directly, even on a disabled view, so an OnTouchListener or onTouchEvent never
        // sees the tap; touch() sends real events instead.
        clickable.performClick()
        clickable.isPressed = false
        idle()
    }

    /**
     * Touches the view with this id or text like a finger (down, then up) at a point given in
     * fractions of its width and height, for views that watch touches rather than clicks.
     */
    fun touch(target: String, xFraction: Float = 0.5F, yFraction: Float = 0.5F) {
        val (x, y) = pointOf(target, xFraction, yFraction)
        val downTime = SystemClock.uptimeMillis()
        dispatchTouch(MotionEvent.ACTION_DOWN, downTime, downTime, x, y)
        dispatchTouch(MotionEvent.ACTION_UP, downTime, downTime + 50, x, y)
        idle()
    }

    /** Swipes a finger up over the view with this id or text (its content scrolls down). */
    fun swipeUp(target: String) {
        val (x, startY) = pointOf(target, 0.5F, 0.8F)
        val (_, endY) = pointOf(target, 0.5F, 0.2F)
        val downTime = SystemClock.uptimeMillis()
        dispatchTouch(MotionEvent.ACTION_DOWN, downTime, downTime, x, startY)
        for (step in 1..10) {
            dispatchTouch(MotionEvent.ACTION_MOVE, downTime, downTime + step * 16L, x, startY + (endY - startY) * step / 10)
        }
        dispatchTouch(MotionEvent.ACTION_UP, downTime, downTime + 176L, x, endY)
        idle()
    }

    private fun pointOf(target: String, xFraction: Float, yFraction: Float): Pair<Float, Float> {
        val view = find(target) ?: throw AssertionError("Nothing to touch: $target\n" + screenText().joinToString("\n"))
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[0] + view.width * xFraction to location[1] + view.height * yFraction
    }

    private fun dispatchTouch(action: Int, downTime: Long, eventTime: Long, x: Float, y: Float) {
        val event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0)
        event.source = InputDevice.SOURCE_TOUCHSCREEN
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Types into the field with this id, and presses the keyboard's Done when asked. */
    fun type(id: String, text: String, done: Boolean = false) {
        val view = find(id) ?: throw AssertionError("No field: $id")
        val field = view as? EditText ?: (view as ViewGroup).allViews().filterIsInstance<EditText>().first()
        field.requestFocus()
        // Unlike typing on a keyboard, one setText call replaces the whole content, so no key
        // events are sent and a TextWatcher sees one change rather than one per letter.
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

    /**
     * The visible texts of the screen, top to bottom as laid out, then those of a dialog in front;
     * with [showChecks], a check box, radio button or switch shows its state as
     * [x] or [ ], before its text or, when it has none, after the label before it.
     */
    fun screenText(showChecks: Boolean = false): List<String> {
        val rect = Rect()
        val lines = mutableListOf<String>()
        roots().flatMap { it.allViews() }
            .filterIsInstance<TextView>()
            .filter { it.isShown && it.getGlobalVisibleRect(rect) }
            .forEach {
                val state = if (showChecks && it is CompoundButton) (if (it.isChecked) "[x]" else "[ ]") else null
                when {
                    it.text.isNotBlank() -> lines += listOfNotNull(state, it.text.toString()).joinToString(" ")
                    state != null && lines.isNotEmpty() -> lines[lines.size - 1] += " $state"
                }
            }
        return lines
    }

    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Only the activity's own window is drawn, so a dialog showing in its own window is
        // missing from the picture, unlike a screenshot on a device.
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
        // A label that takes no tap stands for the control beside it (a check box's label).
        return current ?: (view.parent as? ViewGroup)?.allViews()?.firstOrNull { it !== view && it.isClickable } ?: view
    }

    private fun View.allViews(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)

    private companion object {
        const val TAP_INTERVAL_MS = 600L
    }
}
