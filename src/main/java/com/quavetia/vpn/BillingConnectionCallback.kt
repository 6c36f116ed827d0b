/*
 * Turns the Play Billing setup result into a Boolean callback. It passes true only for an OK
 * response code and false for every other code; disconnect events do nothing.
 */
package com.quavetia.vpn

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingConnectionCallback(private val response : (Boolean)-> Unit ) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            response.invoke(true)
        } else {
            response.invoke(false)
        }
    }

    override fun onBillingServiceDisconnected() {

    }

}
