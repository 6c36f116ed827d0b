/*
 * Home-screen ViewModel whose only state is a private, initially empty status MutableLiveData.
 */
package com.quavetia.vpn.view.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    private val statusLiveData = MutableLiveData<String>()
}
