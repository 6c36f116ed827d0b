/*
 * Exposes a read-only message LiveData backed by a private mutable one that starts as Coming Soon
 * and has no setter in this class.
 */
package com.quavetia.vpn.view.ui.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SubscriptionViewModel : ViewModel() {

    private val mutableMessage: MutableLiveData<String> = MutableLiveData<String>().apply { value = "Coming Soon" }
    val message: LiveData<String> get() = mutableMessage
}
