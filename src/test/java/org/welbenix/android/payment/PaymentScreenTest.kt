/*
 * Robolectric tests of the payment screen in a 960×540 dp landscape configuration. Three tests
 * fill a PaymentViewModel by hand, render PaymentRoute through the Compose rule and look up text
 * nodes while they change the model's values. The fourth test starts PaymentActivity against a
 * stub server and waits until the page's own load has filled its model. The host rule runs first
 * and registers ComponentActivity, so the Compose rule can launch it.
 */
package org.welbenix.android.payment

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DispatchLambda
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.ServerConfig
import app.payment.ui.PaymentRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welbenix.android.beans.RenewContacts
import org.welbenix.android.beans.RenewInfo
import server.StubServer
import testing.Loopers

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class PaymentScreenTest {
    /** The plain host of the Compose screens, registered for the tests alone (the app has none). */
    @get:Rule(order = 0)
    val host = object : org.junit.rules.ExternalResource() {
        override fun before() {
            val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            shadowOf(app.packageManager).addActivityIfNotPresent(android.content.ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * Order 1 runs this rule inside host, so ComponentActivity is already registered when this
     * rule launches it.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Every value is set before setContent, so the first composition already sees a full state.
     * The 5 in RenewInfo is the day count that the first test reads back as "expires in 5 days".
     * Tests change the returned model later, inside runOnUiThread.
     */
    private fun show(expired: Boolean, qr: String?, deviceType: Int = 0, telegram: String? = "@t"): PaymentViewModel {
        val viewModel = PaymentViewModel()
        viewModel.renewInfo.value = RenewInfo(5, qr)
        viewModel.renewContacts.value = RenewContacts("+1555", telegram)
        viewModel.userName.value = "Ann"
        viewModel.isExpired.value = expired
        viewModel.deviceType.value = deviceType
        rule.setContent {
            PaymentRoute(viewModel, null, null, {}, {}, {}, {})
        }
        return viewModel
    }

    @Test
    fun theTitleAndTheQrCodeFollowTheState() {
        val viewModel = show(expired = false, qr = "http://pay")
        rule.onNodeWithText("Ann, your plan expires in 5 days.").assertExists()
        rule.onNodeWithText("Scan the QR code with your mobile phone to renew your plan").assertExists()
        rule.runOnUiThread { viewModel.isExpired.value = true }
        rule.onNodeWithText("Your plan has expired. Scan the QR code to renew.").assertExists()
        // With no QR URL and 0 days, the title loses its scan prompt and the separate scan line
        // goes too.
        rule.runOnUiThread { viewModel.renewInfo.value = RenewInfo(0, null) }
        rule.onNodeWithText("Your plan has expired.").assertExists()
        rule.onNodeWithText("Scan the QR code with your mobile phone to renew your plan").assertDoesNotExist()
    }

    @Test
    fun theSupportButtonOpensTheContactCardsAndCloseDismissesThem() {
        val viewModel = show(expired = true, qr = "http://pay")
        rule.onNodeWithText("Talk to support").performClick()
        rule.onNodeWithText("Need help?").assertExists()
        rule.onNodeWithText("WhatsApp").assertExists()
        rule.onNodeWithText("Telegram").assertExists()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Need help?").assertDoesNotExist()

        // Only Telegram is cleared and the phone number stays, so the WhatsApp card must still
        // show while the Telegram card is left out.
        rule.runOnUiThread { viewModel.renewContacts.value = RenewContacts("+1555", null) }
        rule.onNodeWithText("Talk to support").performClick()
        rule.onNodeWithText("WhatsApp").assertExists()
        rule.onNodeWithText("Telegram").assertDoesNotExist()
    }

    @Test
    fun theRenewNowButtonShowsOnlyOnDeviceType1() {
        val viewModel = show(expired = true, qr = "http://pay", deviceType = 0)
        rule.onNodeWithText("Renovar agora").assertDoesNotExist()
        // Changing the value after composition is enough to bring the button in, so the screen
        // reads deviceType as live state.
        rule.runOnUiThread { viewModel.deviceType.value = 1 }
        rule.onNodeWithText("Renovar agora").assertExists()
    }

    @Test
    fun theRenewalPageLoadsTheServersRenewInfoAndRenewNowStopsAtItsHiddenAction() {
        // The address is set before the activity is built, so the page's requests reach the stub
        // server started here.
        ServerConfig.current = StubServer.start().url()
        // setup() takes the activity through create, start, resume and visible, so its load is
        // already under way when get() returns.
        val page = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // isExpired is null until the reply has been applied; waitFor runs the main looper until
        // then and fails after 10 seconds.
        Loopers.waitFor { page.viewModel.isExpired.value != null }
        assertTrue(page.viewModel.isExpired.value!!)
        assertTrue(page.viewModel.renewInfo.value!!.qrCodeUrl!!.endsWith("/pay?user="))
        assertEquals("@spark_reseller", page.viewModel.renewContacts.value!!.telegram)
        assertEquals("a phone", 1, page.viewModel.deviceType.value)
        DispatchLambda(13, page).invoke("http://pay")
        assertEquals("the action is a hidden string", "", shadowOf(page).nextStartedActivity.action)
    }
}
