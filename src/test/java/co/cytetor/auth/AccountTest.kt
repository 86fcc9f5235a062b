/*
 * Drives the whole app on a simulated phone against the stub server. It covers sign-up, sign-in,
 * sign-out, account deletion, the data saver setting, the API host debug page and the legal links.
 * Each test starts the phone itself and stops it afterwards.
 */
package co.cytetor.auth

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import co.cytetor.app.CytetorApplication
import co.cytetor.util.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.launcher.PhoneDriver

/**
 * A fixed small-phone screen, and the app's own Application class is created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class AccountTest {
    private val phone = PhoneDriver()

    @After
    fun tearDown() = phone.stop()

    /**
     * Fills the sign-up form, starting from the Account tab. Tests vary one field at a time
     * through the defaults.
     */
    private fun signUp(email: String = "reader@example.com", username: String = "reader", password: String = "secret1") {
        phone.tap("Account")
        phone.tap("Sign up")
        phone.type("#username_input", username)
        phone.type("#email_input", email)
        phone.type("#password_input", password)
        phone.tap("#sign_up_button")
    }

    /**
     * Expects the signed-out page, where Sign in is shown.
     */
    private fun signIn(email: String, password: String) {
        phone.tap("Sign in")
        phone.type("#email_input", email)
        phone.type("#password_input", password)
        phone.tap("#sign_in_button")
    }

    @Test
    fun signUpShowsTheEmailOnTheAccountPage() {
        phone.start()
        signUp()
        assertTrue(phone.waitFor("Signed in as reader@example.com"))
        assertTrue(phone.screenText().contains("Sign out"))
    }

    @Test
    fun signUpRefusesBlankFieldsAndATakenEmail() {
        phone.start()
        // A username of one space must count as blank. After the error the form keeps its other
        // fields, so only the username is typed again.
        signUp(username = " ")
        assertTrue(phone.waitFor("All fields must be filled in."))
        phone.type("#username_input", "reader")
        phone.tap("#sign_up_button")
        assertTrue(phone.waitFor("Signed in as reader@example.com"))
        phone.tap("Sign out")
        // Same email with a new username: the server refuses the taken email.
        signUp(username = "other")
        assertTrue(phone.waitFor("An account with this email already exists."))
    }

    @Test
    fun signInShowsTheServerMessageForAWrongPasswordThenSignsIn() {
        phone.start()
        signUp()
        assertTrue(phone.waitFor("Signed in as"))
        phone.tap("Sign out")
        // After the wrong password, only that field is typed again before trying once more.
        signIn("reader@example.com", "wrong")
        assertTrue(phone.waitFor("Incorrect email or password."))
        phone.type("#password_input", "secret1")
        phone.tap("#sign_in_button")
        assertTrue(phone.waitFor("Signed in as reader@example.com"))
    }

    @Test
    fun signOutShowsTheSignedOutPage() {
        phone.start()
        signUp()
        assertTrue(phone.waitFor("Signed in as"))
        phone.tap("Sign out")
        assertTrue(phone.waitFor("Sign up"))
        // Neither the greeting nor Delete account may remain anywhere on screen.
        assertFalse(phone.screenText().any { it.startsWith("Signed in as") || it == "Delete account" })
    }

    @Test
    fun deleteAccountAfterConfirmingRemovesTheAccount() {
        phone.start()
        signUp()
        assertTrue(phone.waitFor("Signed in as"))
        phone.tap("Delete account")
        // Cancelling the confirmation must leave the account signed in.
        phone.tap("Never mind")
        assertTrue(phone.waitFor("Signed in as reader@example.com"))
        phone.tap("Delete account")
        phone.tap("Yes, delete")
        assertTrue(phone.waitFor("Sign up"))
        assertFalse(phone.screenText().any { it.startsWith("Signed in as") })
        // Signing in again with the old details must fail, which shows the server really removed
        // the account.
        signIn("reader@example.com", "secret1")
        assertTrue(phone.waitFor("Incorrect email or password."))
    }

    @Test
    fun dataSaverSurvivesARestartOfThePage() {
        phone.start()
        phone.tap("Account")
        phone.tap("Settings")
        phone.tap("Data saver")
        // Leaving Settings and opening it again rebuilds the page, so the switch must be read back
        // from storage.
        phone.back()
        phone.tap("Settings")
        assertTrue((phone.find("#data_saver_switch") as android.widget.Checkable).isChecked)
        // The stored preference is checked as well as the switch.
        assertTrue(SharedPreferencesManager(RuntimeEnvironment.getApplication()).readDataSaverIsEnabled())
    }

    @Test
    fun debugOptionsShowAndChangeTheApiHost() {
        phone.start()
        phone.tap("Account")
        phone.tap("Debug options")
        // Before any change, the page shows the stub server's base URL.
        assertTrue(phone.waitFor("API host: " + phone.server.baseUrl()))
        // A localhost URL on the stub's port, so requests can still reach the stub after the
        // change.
        val localhost = "http://localhost:" + phone.server.port() + "/"
        phone.type("#api_host_input", localhost)
        phone.tap("Save")
        assertTrue(phone.waitFor("API host: $localhost"))
        assertEquals(localhost, SharedPreferencesManager(RuntimeEnvironment.getApplication()).readApiHost())
    }

    @Test
    fun legalLinksOpenTheirPagesAndTheVersionShows() {
        phone.start()
        val browser = ComponentName("browser", "browser.Browser")
        // Registers a browser activity for https view intents, so opening the link resolves to an
        // activity and gets recorded.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addDataScheme("https")
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        }
        phone.tap("Account")
        assertTrue(phone.waitFor("Cytetor version 1.0"))
        phone.tap("Privacy policy")
        // The started intent is read from the activity's shadow, which records it without
        // launching anything.
        val started = shadowOf(phone.activity).nextStartedActivity
        assertEquals("https://app.example/privacy-policy?from_app=android", started.dataString)
    }
}
