/*
 * Robolectric tests of promo codes on the guest screen. promo writes a Firestore document named by
 * the code, with from and to timestamps set a number of days from now. apply types a code, presses
 * apply and idles. error reads the input layout's error text. A code that exists and is inside its
 * window subscribes the app and opens home. An unknown, expired or empty code sets the
 * invalid-promo error. A valid promo stays on until the reset text on home is pressed.
 */
package com.quavetia.vpn

import android.view.View
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.view.GuestActivity
import com.quavetia.vpn.view.SnowHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PromoTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private val day = 24 * 3600 * 1000L
    private val app get() = RuntimeEnvironment.getApplication() as SnowApplication

    /**
     * For example, (-1, 7) makes a code valid from yesterday until seven days from now.
     */
    private fun promo(code: String, fromDays: Int, toDays: Int) {
        val now = System.currentTimeMillis()
        FirebaseFirestore.getInstance().collection("promo").document(code)
            .set(mapOf("from" to Timestamp(Date(now + fromDays * day)), "to" to Timestamp(Date(now + toDays * day))))
    }

    private fun apply(code: String): GuestActivity {
        val guest = Robolectric.buildActivity(GuestActivity::class.java).setup().get()
        guest.findViewById<TextInputEditText>(ResourceIds.promoInput).setText(code)
        guest.findViewById<FloatingActionButton>(ResourceIds.applyPromoButton).performClick()
        Screens.idle()
        return guest
    }

    private fun error(guest: GuestActivity) =
        guest.findViewById<TextInputLayout>(ResourceIds.promoInputLayout).error?.toString()

    @Test
    fun aValidCodeSubscribesUntilResetClearsIt() {
        promo("WELCOME", -1, 7)
        val guest = apply("WELCOME")
        assertEquals(SnowHomeActivity::class.java.name, shadowOf(guest).nextStartedActivity.component?.className)
        assertTrue(app.subscribed && app.promoEnabled)
        // Whole days by integer division: validTo falls 7 days after today, matching the code's
        // "to".
        assertEquals(System.currentTimeMillis() / day + 7, app.validTo!! / day)
        // Writing a server time inside the window changes nothing on screen: no further activity
        // is started.
        FirebaseFirestore.getInstance().collection("serverTime").document("currentTime").set(mapOf("time" to Timestamp.now()))
        Screens.idle()
        assertNull(shadowOf(guest).nextStartedActivity)

        val home = Robolectric.buildActivity(SnowHomeActivity::class.java).setup().get()
        // The reset text is visible for a promo subscriber. Pressing it clears the subscription,
        // restarts home and finishes the current one.
        val reset = home.findViewById<TextView>(ResourceIds.resetText)
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        assertFalse(app.subscribed)
        assertEquals(SnowHomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val guest = apply("NOSUCHCODE")
        assertEquals(guest.getString(R.string.invalid_promo), error(guest))
        assertNull(shadowOf(guest).nextStartedActivity)
        assertFalse(app.subscribed)
    }

    @Test
    fun anExpiredCodeIsRefused() {
        // The window ended yesterday, so the code exists but is refused.
        promo("SUMMER", -30, -1)
        val guest = apply("SUMMER")
        assertEquals(guest.getString(R.string.invalid_promo), error(guest))
        assertFalse(app.subscribed)
    }

    @Test
    fun anEmptyCodeIsRefused() {
        // An empty code gets the same invalid-promo error as an unknown one.
        val guest = apply("")
        assertEquals(guest.getString(R.string.invalid_promo), error(guest))
        assertFalse(app.subscribed)
    }
}
