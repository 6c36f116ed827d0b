/*
 * TypeToken subclass that keeps the full List<SkuDetails> generic type for Gson deserialization.
 */
package com.quavetia.vpn.view.ui.upgrade

import com.android.billingclient.api.SkuDetails
import com.google.gson.reflect.TypeToken

class SkuDetailsListType : TypeToken<List<SkuDetails>>()
