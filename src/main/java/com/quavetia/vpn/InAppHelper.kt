/*
 * Wraps a Play Billing client for subscription products. startConnection builds the client, makes
 * this object its purchase listener and reports setup success through a Boolean callback.
 * queryPurchases copies the current subscriptions into SecurePrefs and then has SnowApplication
 * reload its flags. queryPlanPriceAndSaveToPrefs hands product details to SkuDetailsCacher.
 * launchPurchaseFlow opens the Play purchase screen, and its result returns to onPurchasesUpdated,
 * which acknowledges each purchase and passes the events on to the registered PurchaseListener.
 */
package com.quavetia.vpn

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.prefs.library.core.PrefsHelper

/**
 * Helper class for handling Google Play Billing in-app subscriptions.
 * Supports purchase, restoration, ack handling, and local state sync.
 */
class InAppHelper(val activity: Activity) : PurchasesUpdatedListener {

    /**
     * This is assigned only in startConnection, so any method that reads it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * This stays null until setListener is called, and until then purchase events and acknowledge
     * results go nowhere.
     */
    private var listener: PurchaseListener? = null

    // 💰 Product IDs for subscriptions
    private val skuIds = listOf(
        "remove_ads_monthly",
        "all_monthly",
        "all_3months",
        "all_6months",
        "all_yearly",
        "unlock_vip_monthly",
        "unlock_vip_3months",
        "unlock_vip_6months",
        "unlock_vip_yearly"
    )



    /**
     * onPurchaseAcknowledged receives the token and the response code of the acknowledge request,
     * and OK means success.
     */
    interface PurchaseListener {
        fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
        fun onPurchaseError()
        fun onPurchaseCancelled()
        fun onPurchaseAcknowledged(token: String, code: Int)
    }

    // ✅ Initialize and connect to Google Play Billing
    fun startConnection(response: (Boolean) -> Unit) {
        // Each call builds a new client and replaces the field, with pending purchases enabled and
        // this object receiving purchase updates.
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        billingClient.startConnection(BillingConnectionCallback(response))
    }

    /** Closes the connection that startConnection opened. */
    fun endConnection() {
        billingClient.endConnection()
    }
    /**
     * 🔄 Refreshes subscription status from Google Play and updates SecurePrefs.
     * This will also call `(activity.application as SnowApplication).loadSubscriptionState()`.
     */
    fun queryPurchases() {
        try {
            val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            // A null purchases list counts as empty, which removes the stored subscription flags.
            val purchases = result.purchasesList.orEmpty()

            // 🧹 Clear state if no current subscriptions
            if (purchases.isEmpty()) {
                clearSubscriptionState()
            }

            // ✅ Validate active subscriptions
            for (purchase in purchases) {
                // Each purchase either saves or clears the state, so the last purchase in the list
                // decides the result. For example, [acknowledged all_yearly, unacknowledged
                // unlock_vip_monthly] ends with the flags removed.
                if (purchase.isAcknowledged) {
                    // Only the first product id of a purchase is checked, against the same ids as
                    // skuIds.
                    when (purchase.skus[0]) {
                        "remove_ads_monthly",
                        "all_monthly",
                        "all_3months",
                        "all_6months",
                        "all_yearly",
                        "unlock_vip_monthly",
                        "unlock_vip_3months",
                        "unlock_vip_6months",
                        "unlock_vip_yearly" -> {
                            saveSubscription(purchase.skus[0])
                        }

                        else -> clearSubscriptionState() // 🚫 Invalid or unknown SKU
                    }
                } else {
                    // 🚫 Unacknowledged subscription
                    clearSubscriptionState()
                }
            }

            // ✅ Always refresh global app state
            (activity.application as SnowApplication).loadSubscriptionState()

        } catch (e: Exception) {
            // Any failure here, including a client that was never initialized, also skips the
            // SnowApplication refresh.
            e.printStackTrace()
        }
    }



    /** 🔐 Save active in-app subscription state */
    private fun saveSubscription(productId: String) {
        // SnowApplication reads these two keys back through SubscriptionStatus.
        SecurePrefs.put("IS_IN_APP_SUBSCRIBED", true)
        SecurePrefs.put("IN_APP_PLAN", productId)
    }

    /** 🧹 Clear stale subscription flags */
    private fun clearSubscriptionState() {
        SecurePrefs.remove("IS_IN_APP_SUBSCRIBED")
        SecurePrefs.remove("IN_APP_PLAN")

        // When the selected server plan type is paid, PrefsHelper is also told to store null under
        // id.
        if (PrefsHelper.getString("SELECTED_SERVER_PLAN_TYPE", null) == "paid") {
            PrefsHelper.put("id", null)
        }

    }

    /** 📦 Query sku details from Play Store and cache it for future use */
    suspend fun queryPlanPriceAndSaveToPrefs() {
        // Details for every id in skuIds are requested at once, and the response goes
        // asynchronously to SkuDetailsCacher rather than back to the caller.
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuIds)
            .setType(BillingClient.SkuType.SUBS)
        withContext(Dispatchers.IO) {
            billingClient.querySkuDetailsAsync(params.build(), SkuDetailsCacher)
        }
    }


    /** 🚀 Launches purchase flow for selected subscription */
    fun launchPurchaseFlow(sku: String) {
        // When the client is not ready, nothing is queried and only a console message is printed.
        if (billingClient.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuIds)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            // This queries all ids and picks the entry whose sku equals the argument, so a non-OK
            // response, an empty list or no match opens nothing.
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        if (skuDetails.sku == sku) {
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build()
                            billingClient.launchBillingFlow(activity, billingFlowParams)
                        }
                    }
                }
            }
        } else {
            println("Billing Client not ready")
        }
    }

    /** 🔁 Called by Play BillingClient after purchase update */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // OK with a list acknowledges each purchase and then reports the list. USER_CANCELED maps
        // to onPurchaseCancelled, and every other case, including OK with a null list, maps to
        // onPurchaseError.
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                for (purchase in purchases) {
                    // These acknowledge requests are asynchronous, and the listener's
                    // onPurchasesUpdated is called without waiting for them.
                    acknowledgePurchase(purchase.purchaseToken)
                }
                listener?.onPurchasesUpdated(billingResult, purchases)
            }

            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                listener?.onPurchaseCancelled()
            }

            else -> {
                listener?.onPurchaseError()
            }
        }
    }

    /** ✅ Acknowledge purchase and report the response code to the listener */
    private fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The response code is passed on whether or not it is OK.
        billingClient.acknowledgePurchase(params) { result ->
            listener?.onPurchaseAcknowledged(purchaseToken, result.responseCode)
        }
    }

    /** 🎧 Set purchase event listener */
    fun setListener(listener: PurchaseListener) {
        // Only one listener is held, so this replaces any earlier one.
        this.listener = listener
    }
}
