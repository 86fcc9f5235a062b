/*
 * Drives the app's billing screens end to end through PhoneDriver under Robolectric. phone.server
 * holds the account state: coin balance, premium end and the promo window. StandInStore scripts
 * what the store answers to a purchase. Each test starts the app and signs up through signUp so
 * the server knows the account's email, then seeds the server before navigating, because the
 * screens read that state when they open. Checks go through see, which waits for text, and
 * currentFunds, which reads the text placed right after the "Current funds" label.
 */
package co.cytetor.billing

import androidx.navigation.Navigation
import co.cytetor.app.CytetorApplication
import co.cytetor.appmodels.manga.ChapterRange
import co.cytetor.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.billing.StandInStore
import stubs.launcher.PhoneDriver
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = CytetorApplication::class)
class BillingTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver, and
     * tearDown stops it.
     */
    private val phone = PhoneDriver()
    /**
     * The address signUp enters is also the key the server setters take, so balance and premium
     * changes land on the signed-in account.
     */
    private val email = "buyer@example.com"

    @After
    fun tearDown() = phone.stop()

    private fun signUp() {
        phone.tap("Account")
        phone.tap("Sign up")
        phone.type("#username_input", "buyer")
        phone.type("#email_input", email)
        phone.type("#password_input", "secret1")
        phone.tap("#sign_up_button")
        // see waits for the text, so signUp returns only once sign-in has finished.
        see("Signed in as")
    }

    private fun openVolumePurchase() {
        // Navigates straight to the purchase screen with the volume id and the chapter range "1"
        // to "3", instead of tapping through series details.
        Navigation.findNavController(phone.activity, R.id.nav_host_fragment).navigate(
            co.cytetor.navigation.R.id.alc_purchase_fragment,
            AlcPurchaseFragmentArgs(null, VOLUME_1, ChapterRange("1", "3")).toBundle()
        )
        // Lets navigation and the screen's loading settle before the caller reads any text.
        phone.idle()
    }

    @Test
    fun fundsPageShowsTheBalanceThePacksAndTheProjectedBalance() {
        phone.start()
        signUp()
        // 500 coins at one hundred per dollar shows as "$5.00".
        phone.server.setCoinBalance(email, 500)
        phone.tap("Funds")
        see("$5.00")
        assertTrue(phone.screenText().containsAll(listOf("$1.99", "$9.99", "$49.99", "$99.99")))
        phone.tap("$9.99")
        // Picking the $9.99 pack projects 5.00 + 9.99 = 14.99.
        see("$14.99")
        assertTrue(phone.screenText().contains("You will be charged $9.99."))
    }

    @Test
    fun addFundsEndsUnpaidAndOnlyAVerifiedPurchaseAddsCoins() {
        phone.start()
        signUp()
        phone.tap("Funds")
        phone.tap("$1.99")
        phone.tap("Add funds")
        phone.idle()
        // No store answer is scripted yet, so the flow ends unpaid and the balance stays at zero.
        assertEquals("$0.00", currentFunds())

        // The store answers paid, but the server knows no such purchase token: nothing changes.
        StandInStore.answerPaid("co.cytetor.coins.199.v0", "made-up-token")
        phone.tap("Add funds")
        phone.idle()
        assertEquals("$0.00", currentFunds())

        // Coins arrive only when the store answers paid with a token that the server has also
        // registered for the same product.
        StandInStore.answerPaid("co.cytetor.coins.199.v0", "test-token")
        phone.server.registerPurchaseToken("test-token", "co.cytetor.coins.199.v0")
        phone.tap("Add funds")
        see("$1.99")
        assertEquals("$1.99", currentFunds())
    }

    @Test
    fun volumePurchaseLeavingExactlyZeroCompletes() {
        phone.start()
        signUp()
        phone.server.setCoinBalance(email, 500)
        openVolumePurchase()
        see("Funds after purchasing")
        // A $5.00 volume against a $5.00 balance leaves exactly $0.00, and that still counts as
        // enough to complete the purchase.
        assertTrue(phone.screenText().containsAll(listOf("Harbor of Lanterns", "Volume 1", "$5.00", "$0.00")))
        phone.tap("Complete purchase")
        assertEquals("Purchase complete", ShadowToast.getTextOfLatestToast())
        // Reopening the screen reads the balance fresh, which shows the charge was applied.
        openVolumePurchase()
        see("Current funds")
        assertEquals("$0.00", currentFunds())
    }

    @Test
    fun volumePurchaseWithAShortBalanceOffersAddFundsAndAPremiumUserPaysThePremiumPrice() {
        phone.start()
        signUp()
        // 450 coins is $4.50, fifty cents short of the $5.00 price, so only Add funds is offered.
        phone.server.setCoinBalance(email, 450)
        openVolumePurchase()
        see("Add funds")
        assertFalse(phone.screenText().contains("Complete purchase"))
        phone.tap("Add funds")
        see("What are funds?")
        phone.back()

        // The first back left the funds explainer; this one leaves the purchase screen, so
        // reopening it loads the new premium state.
        phone.back()
        // Premium ends 30 days from now; at the premium price of $4.00, the $4.50 balance leaves
        // $0.50.
        phone.server.setPremiumUntil(email, Instant.now().plus(30, ChronoUnit.DAYS).toString())
        openVolumePurchase()
        see("Complete purchase")
        assertTrue(phone.screenText().containsAll(listOf("$4.00", "$0.50")))
    }

    @Test
    fun upsellShowsTheTrialAndRenewalPriceAndPlanSelectTheCards() {
        phone.start()
        signUp()
        phone.tap("Premium membership")
        see("7 days free trial")
        assertTrue(phone.screenText().contains("Then $4.99/month. Cancel anytime."))
        phone.tap("Start free trial")
        see("Choose your plan")
        val text = phone.screenText()
        // No promo window is set in this test, and it expects the Black Friday card at $29.99/year
        // with the server's default settings.
        assertTrue(text.containsAll(listOf("Black Friday special", "$29.99/year", "Yearly")))
    }

    @Test
    fun planSelectShowsNoBlackFridayCardOutsideThePromo() {
        phone.start()
        signUp()
        // The whole promo window lies in the past, from 10 to 5 days ago, so plan select falls
        // back to the regular yearly price.
        phone.server.setBlackFriday(Instant.now().minus(10, ChronoUnit.DAYS).toString(), Instant.now().minus(5, ChronoUnit.DAYS).toString())
        phone.tap("Premium membership")
        phone.tap("Start free trial")
        see("Choose your plan")
        see("$49.99/year")
        assertTrue(phone.screenText().containsAll(listOf("Yearly", "Monthly", "$4.99/month")))
        assertFalse(phone.screenText().contains("Black Friday special"))
    }

    @Test
    fun membershipShowsTheEndDateOfAPremiumAccount() {
        phone.start()
        signUp()
        // A fixed instant, so the formatted end date the test expects never changes.
        phone.server.setPremiumUntil(email, "2031-05-04T12:00:00Z")
        // Going Home and back to Account reopens the membership screen, which then reads the
        // premium end set after sign-up.
        phone.tap("Home")
        phone.tap("Account")
        phone.tap("Premium membership")
        see("Your Premium membership is active.")
        assertTrue(phone.screenText().contains("Ends on May 4, 2031"))
    }

    private fun see(text: String) {
        // On failure, the message lists every text on screen, one per line.
        assertTrue("Not on screen: $text\n" + phone.screenText().joinToString("\n"), phone.waitFor(text))
    }

    private fun currentFunds(): String {
        val text = phone.screenText()
        // Reads the text that follows the label; if the label is absent, indexOf gives -1 and this
        // returns the first text on screen.
        return text[text.indexOf("Current funds") + 1]
    }

    companion object {
        /**
         * The volume id that openVolumePurchase passes to the purchase screen.
         */
        private const val VOLUME_1 = "70000000-0000-4000-8000-000000000011"
    }
}
