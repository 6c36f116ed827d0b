/*
 * Robolectric tests of the premium screen's billing. openPremium navigates home to premium and
 * idles. Prices fed to SkuDetailsCacher with an OK result show up in the VIP plan dialog. With no
 * prices fed, opening premium leaves the app unpaid and stores no SKU list.
 */
package com.quavetia.vpn

import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.quavetia.vpn.testing.Screens
import com.quavetia.vpn.view.SnowHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private fun sku(id: String, price: String) =
        SkuDetails("""{"productId":"$id","type":"subs","price":"$price","price_amount_micros":1,"price_currency_code":"USD","title":"t","description":"d"}""")

    private fun openPremium(): SnowHomeActivity {
        val home = Robolectric.buildActivity(SnowHomeActivity::class.java).setup().get()
        home.navigateToPremium()
        Screens.idle()
        return home
    }

    @Test
    fun planDialogsCarryTheCachedPrices() {
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Feeds the cache directly with an OK response, as if billing had answered the query.
        SkuDetailsCacher.onSkuDetailsResponse(ok, mutableListOf(sku("unlock_vip_monthly", "$2.99"), sku("unlock_vip_yearly", "$19.99")))

        openPremium().findViewById<Button>(R.id.btnVipSubscribe).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val labels = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString().trim() }
        // Monthly and yearly have cached prices appended. Three and six months have no cached SKU
        // and show only their label.
        assertEquals(listOf("Monthly $2.99", "Three Months", "Six Months", "Yearly $19.99"), labels)
    }

    @Test
    fun unavailableBillingLeavesTheUserUnpaid() {
        openPremium()
        val app = RuntimeEnvironment.getApplication() as SnowApplication
        // With nothing fed to the cache, neither subscription flag is set and no SKU list JSON is
        // saved.
        assertFalse(app.subscribed || app.inAppSubscribed)
        assertEquals(null, SecurePrefs.getPrefs()!!.getString("SKU_DETAILS_LIST_JSON", null))
    }
}
