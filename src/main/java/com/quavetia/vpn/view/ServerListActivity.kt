/*
 * Shows the server list passed in the launching intent and returns the chosen server's id to the
 * caller as an activity result. setupViews wires an adapter whose listener is this activity, so a
 * selection arrives in onMessage and ends in returnSelectedServer. loadServers builds the rows
 * and, for non-subscribers with a loaded native ad, mixes in ad placeholder rows. It runs once
 * from setupViews and again from onNativeAdLoaded.
 */
package com.quavetia.vpn.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetia.vpn.R
import com.quavetia.vpn.ResourceIds
import com.quavetia.vpn.SnowApplication
import com.quavetia.vpn.callback.MessageCallback
import com.quavetia.vpn.model.Server
import com.quavetia.vpn.servers.ServerListAdapter
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.common.TMAdError

class ServerListActivity : BaseActivity(), MessageCallback, BaseActivity.NativeAdListener {
    private var adapter: ServerListAdapter? = null
    private var snowApplication: SnowApplication? = null
    private fun setupViews() {
        // Set before loadServers runs, because its subscription checks read this field.
        snowApplication = application as SnowApplication
        setListener(this)
        findViewById<RecyclerView>(ResourceIds.serverRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@ServerListActivity)
        }
        adapter = ServerListAdapter().apply {
            listener = this@ServerListActivity
        }
        findViewById<RecyclerView>(ResourceIds.serverRecyclerView)?.apply {
            adapter = this@ServerListActivity.adapter
        }
        // Runs after the adapter is attached, since loadServers hands the rows to it through a
        // null-safe call.
        loadServers()
        findViewById<ImageView>(ResourceIds.backButton)?.setOnClickListener {
            finish()
        }
    }

    private fun returnSelectedServer(serverId: String?) {
        // Replaces the activity's intent with a new result intent, and a null id is passed on
        // unchanged.
        intent = Intent()
        intent.putExtra("SELECTED_SERVER_ID", serverId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun loadServers() {
        val servers = intent?.getParcelableArrayListExtra<Server>("SERVER_LIST")
        getNativeAd()?.let {
            adapter?.nativeAd = it
        }
        servers?.run {
            // Ad rows are interleaved only for non-subscribers once a native ad has loaded
            if (getNativeAd() != null || snowApplication?.inAppSubscribed != false) {
                if (snowApplication?.inAppSubscribed == false) {
                    // newIndex is computed once while the list grows. For 4 servers it is 5, so
                    // ads go in at index 2 and then at index 4, giving S0, S1, ad, S2, ad, S3.
                    val newIndex = size + (size / 2) - 1
                    for (index in 1 until newIndex) {
                        if (index % 2 == 0) {
                            // Placeholder rows carry the id "adview" and a true last argument, and
                            // the adapter receives them mixed in with the real servers.
                            add(index, Server("adview", null, null, null, null, null, null, null, false, null, null, true))
                        }
                    }
                }
            }
            adapter?.updateServers(servers)
        }
    }

    override fun onMessage(id : String?){
        returnSelectedServer(id)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_list)
        setupAds(
            showBanner = true,
            showNativeAd = true
        )
        // Runs after setContentView and setupAds so that the bannerAd view already exists.
        setBannerAd(findViewById(R.id.bannerAd))
        setupViews()
    }

    override fun onNativeAdLoaded(tdMediatedNativeAd: TDMediatedNativeAd?) {
        // Rebuilds the rows now that an ad has loaded, so loadServers can attach it to the adapter
        // and add the ad rows.
        loadServers()
    }

    override fun onAdFailedToLoad(tmAdError: TMAdError?) {

    }
}
