/*
 * Feeds a RecyclerView from a private list of Server items, each of them inflated from one row
 * layout that holds both an ad container and a server card. onBindViewHolder picks one of the two
 * by isAdView: ad rows bind the shared nativeAd, while server rows get a flag image, a selection
 * stroke, a signal icon and a lock icon. The lock depends on the server's planType and on
 * subscription fields of the SnowApplication, which is captured in onCreateViewHolder and so is
 * set before any bind. Clicks on server rows go through ServerClickListener to listener as the
 * server id.
 */
package com.quavetia.vpn.servers

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavetia.vpn.R
import com.quavetia.vpn.ResourceIds
import com.quavetia.vpn.SnowApplication
import com.quavetia.vpn.callback.MessageCallback
import com.quavetia.vpn.model.Server
import com.quavetia.vpn.view.customview.NativeAdRecylerViewLayout
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd

class ServerListAdapter : RecyclerView.Adapter<ServerListAdapter.ServerViewHolder>() {
    /**
     * A private copy: updateServers replaces its contents, so later changes to the caller's list
     * are not shown until the next updateServers.
     */
    private val servers: ArrayList<Server> = ArrayList()
    /**
     * The cast in onCreateViewHolder throws ClassCastException if the application context is not a
     * SnowApplication.
     */
    private var application: SnowApplication? = null
    /**
     * One ad is shared by every ad row, and assigning it does not notify the adapter, so rows
     * already bound keep the old ad until they are bound again.
     */
    var nativeAd: TDMediatedNativeAd? = null
    var listener: MessageCallback? = null

    override fun getItemCount(): Int {
        return servers.size
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val server = servers[position]
        // A recycled holder may switch between an ad row and a server row, so each branch sets
        // both visibilities and the click listener, or the row would keep the previous row's
        // state.
        if(server.isAdView){
            holder.itemView.findViewById<ConstraintLayout>(ResourceIds.adContainer)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(ResourceIds.clRoot)?.visibility = View.GONE
            holder.itemView.findViewById<NativeAdRecylerViewLayout>(ResourceIds.nativeAdLayout)?.bindAd(nativeAd)
            // Clearing the listener stops a reused ad row from still forwarding a former server's
            // id.
            holder.itemView.setOnClickListener(null)
        }
        else{
            holder.itemView.findViewById<ConstraintLayout>(ResourceIds.adContainer)?.visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(ResourceIds.clRoot)?.visibility = View.VISIBLE
            // Four bars is the default, kept when signalScore is none of "0" to "4", e.g. "5" or
            // null.
            var signalImage = R.drawable.ic_signal_4
            Glide.with(holder.itemView.context).load(server.flagUrl)
                    .into(holder.itemView.findViewById(ResourceIds.ivFlag));
            holder.itemView.setOnClickListener(ServerClickListener(server, this, holder))

            // The stroke is 3 px, and the cast requires clRoot's background to be a
            // GradientDrawable, or it throws ClassCastException.
            if(server.isSelected) {
                (holder.itemView.findViewById<ConstraintLayout>(ResourceIds.clRoot).background as GradientDrawable).setStroke(3, Color.RED)
            }
            else{
                (holder.itemView.findViewById<ConstraintLayout>(ResourceIds.clRoot).background as GradientDrawable).setStroke(3, ContextCompat.getColor(holder.itemView.context, R.color.select_blue))
            }
            holder.itemView.findViewById<TextView>(ResourceIds.tvServerName)?.setText(server.id)

            when (server.signalScore) {
                "0" -> {
                    signalImage = R.drawable.ic_signal_0
                }
                "1" -> {
                    signalImage = R.drawable.ic_signal_1
                }
                "2" -> {
                    signalImage = R.drawable.ic_signal_2
                }
                "3" -> {
                    signalImage = R.drawable.ic_signal_3
                }
                "4" -> {
                    signalImage = R.drawable.ic_signal_4
                }
            }
            // A worked case: planType "paid", subscribed true, promoEnabled false and inAppPlan
            // "all_yearly" hides the lock, while "remove_ads_monthly" or an unknown plan shows it;
            // "free" always hides it and any other planType shows it.
            when(server.planType){
                "free" -> {
                    hideLockIcon(holder)
                }
                "paid" -> {
                    // With a null application, this == false check fails, the promoEnabled == true
                    // check fails too, and the inner when gets null, so it falls to else and shows
                    // the lock.
                    if(application?.subscribed == false){
                        showLockIcon(holder)
                    }
                    else if(application?.promoEnabled == true){
                        hideLockIcon(holder)
                    }
                    else{
                        when(application?.inAppPlan){
                            "remove_ads_monthly" -> {
                                showLockIcon(holder)
                            }

                            "all_monthly" -> {
                                hideLockIcon(holder)
                            }
                            "all_3months" -> {
                                hideLockIcon(holder)
                            }
                            "all_6months" -> {
                                hideLockIcon(holder)
                            }
                            "all_yearly" -> {
                                hideLockIcon(holder)
                            }

                            "unlock_vip_monthly" -> {
                                hideLockIcon(holder)
                            }
                            "unlock_vip_3months" -> {
                                hideLockIcon(holder)
                            }
                            "unlock_vip_6months" -> {
                                hideLockIcon(holder)
                            }
                            "unlock_vip_yearly" -> {
                                hideLockIcon(holder)
                            }
                            else -> {
                                showLockIcon(holder)
                            }
                        }
                    }
                }
                else -> {
                    showLockIcon(holder)
                }
            }
            // Set after the lock decision, using the value picked from signalScore above.
            holder.itemView.findViewById<ImageView>(ResourceIds.ivSignal)?.setImageResource(signalImage)
        }
    }

    /**
     * A click only forwards server.id, and does nothing while listener is null.
     */
    class ServerClickListener(private val server: Server, private val adapter: ServerListAdapter, private val holder: ServerViewHolder): View.OnClickListener{
        /**
         * The listener is read at click time, so one assigned after binding still gets clicks.
         */
        override fun onClick(view: View) {
            adapter.listener?.onMessage(server.id)
        }

    }

    class ServerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * notifyDataSetChanged rebinds every row; ad rows only appear where the caller put Server
     * entries with isAdView set.
     */
    fun updateServers(servers: ArrayList<Server>) {
        this.servers.clear()
        this.servers.addAll(servers)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        application = parent.context.applicationContext as SnowApplication
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_servers_snow, parent, false)
        return ServerViewHolder(view)
    }

    /**
     * A row without an ivLock view is skipped without error, thanks to the nullable lookup.
     */
    fun showLockIcon(holder: ServerViewHolder){
        holder.itemView.findViewById<ImageView>(ResourceIds.ivLock)?.visibility = View.VISIBLE
    }

    fun hideLockIcon(holder: ServerViewHolder){
        holder.itemView.findViewById<ImageView>(ResourceIds.ivLock)?.visibility = View.GONE
    }
}
