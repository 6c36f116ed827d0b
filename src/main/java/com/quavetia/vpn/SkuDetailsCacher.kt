/*
 * Saves the product details from a details query as one Gson JSON string under
 * SKU_DETAILS_LIST_JSON in SecurePrefs, replacing any earlier string. A response code other than
 * OK leaves the stored value unchanged.
 */
package com.quavetia.vpn

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.Gson

object SkuDetailsCacher : SkuDetailsResponseListener {


    override fun onSkuDetailsResponse(
        billingResult: BillingResult ,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val gson = Gson()
            // With Gson, a null list becomes the JSON text null, which is still stored.
            val jsonString = gson.toJson(skuDetailsList)
            SecurePrefs.put("SKU_DETAILS_LIST_JSON",jsonString)
        }
    }
}
