/*
 * Offers three subscription plans, each opening a dialog of billing periods, and buys the chosen
 * SKU through InAppHelper. When the view is created, initBilling puts prices from SKU details
 * cached as JSON in SecurePrefs into the period labels, wires the buttons, opens a billing
 * connection and registers this fragment for purchase callbacks. An acknowledged purchase
 * re-queries purchases and relaunches the host activity. The connection is ended when the view is
 * destroyed.
 */
package com.quavetia.vpn.view.ui.upgrade

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.quavetia.vpn.InAppHelper
import com.quavetia.vpn.R
import com.quavetia.vpn.SecurePrefs
import com.quavetia.vpn.model.SubsPlanModel
import kotlinx.coroutines.launch

/**
 * Fragment that shows the subscription plans and launches the purchase of the chosen one.
 */
class SubsriptionFragment : Fragment(), InAppHelper.PurchaseListener {

    private lateinit var subscriptionViewModel: SubscriptionViewModel

    private val logTag = "SubsriptionFragment"
    /**
     * A new helper is created on each onViewCreated and ended in onDestroyView, so each view has
     * its own connection; it stays null until the first view exists.
     */
    private var billingManager: InAppHelper? = null

    /**
     * Labels start as bare period names; each index must match the SKU at the same index below,
     * for example vipLabels[1] with unlock_vip_3months.
     */
    private val removeAdsLabels: Array<String> = arrayOf("Monthly")
    private val vipLabels: Array<String> = arrayOf("Monthly", "Three Months", "Six Months", "Yearly")
    private val allLabels: Array<String> = arrayOf("Monthly", "Three Months", "Six Months", "Yearly")

    private val removeAdsSkus: Array<String> = arrayOf("remove_ads_monthly")
    private val vipSkus: Array<String> = arrayOf("unlock_vip_monthly", "unlock_vip_3months", "unlock_vip_6months", "unlock_vip_yearly")
    private val allSkus: Array<String> = arrayOf("all_monthly", "all_3months", "all_6months", "all_yearly")

    // The plans share the label arrays, so label updates show in the dialogs
    private val removeAdsPlanModel = SubsPlanModel(removeAdsLabels, removeAdsSkus)
    private val vipPlanModel = SubsPlanModel(vipLabels, vipSkus)
    private val allPlanModel = SubsPlanModel(allLabels, allSkus)


    fun getRemoveAdsPlan(): SubsPlanModel {
        return removeAdsPlanModel
    }

    fun getAllPlan(): SubsPlanModel {
        return allPlanModel
    }

    fun getVipPlan(): SubsPlanModel {
        return vipPlanModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        subscriptionViewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_upgrade, container, false)

        // The observer ignores every value, so observing changes nothing here; tying it to
        // viewLifecycleOwner drops it when the view is destroyed.
        subscriptionViewModel.message.observe(viewLifecycleOwner, EmptyStringObserver)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBilling()
    }

    override fun onDestroyView() {
        // Closes this view's connection before the view goes away; the next onViewCreated opens a
        // fresh one.
        billingManager?.endConnection()
        super.onDestroyView()
    }

    private fun initBilling() {

        // Update plan labels from the cached SKU details
        val prefs = SecurePrefs.getPrefs()
        // Without a prefs instance or a cached list, the labels keep their plain period names.
        val skuListJson = prefs?.getString("SKU_DETAILS_LIST_JSON", null)
        if (skuListJson != null) {
            val type = SkuDetailsListType().type
            // Passing the TypeToken's generic type makes Gson build SkuDetails elements instead of
            // untyped ones.
            val skuList: List<SkuDetails>? = Gson().fromJson(skuListJson, type)
            if (skuList != null) {
                // For a cached entry with sku unlock_vip_yearly and price 59.99, vipLabels[3]
                // becomes "Yearly 59.99".
                for (skuDetail in skuList) {
                    // Each known SKU rewrites its label as the period name followed by its price; other
                    // SKUs are skipped.
                    when (skuDetail.sku) {
                        "remove_ads_monthly" -> removeAdsLabels[0] = "Monthly ${skuDetail.price} "

                        "unlock_vip_monthly" -> vipLabels[0] = "Monthly ${skuDetail.price} "
                        "unlock_vip_3months" -> vipLabels[1] = "Three Months ${skuDetail.price}"
                        "unlock_vip_6months" -> vipLabels[2] = "Six Months ${skuDetail.price}"
                        "unlock_vip_yearly" -> vipLabels[3] = "Yearly ${skuDetail.price}"

                        "all_monthly" -> allLabels[0] = "Monthly ${skuDetail.price} "
                        "all_3months" -> allLabels[1] = "Three Months ${skuDetail.price} "

                        "all_6months" -> allLabels[2] = "Six Months ${skuDetail.price} "
                        "all_yearly" -> allLabels[3] = "Yearly ${skuDetail.price} "
                    }
                }
            }
        }

        // initBilling runs from onViewCreated, so view is already set here and the buttons can be
        // found.
        val btnRemoveAds = view?.findViewById<MaterialButton>(R.id.btnRemoveAdsSubscribe)
        btnRemoveAds?.setOnClickListener {
            showPlansDialog(getRemoveAdsPlan())
        }

        val btnVip = view?.findViewById<MaterialButton>(R.id.btnVipSubscribe)
        btnVip?.setOnClickListener {
            showPlansDialog(getVipPlan())
        }

        val btnAll = view?.findViewById<MaterialButton>(R.id.btnAllSubscribe)
        btnAll?.setOnClickListener {
            showPlansDialog(getAllPlan())
        }

        billingManager = InAppHelper(requireActivity())
        // Purchases and prices are queried only after a successful connection; a failed connection
        // leaves the cached labels, and nothing here retries it.
        billingManager?.startConnection { success ->
            if (success) {
                billingManager?.queryPurchases()
                // Labels are rewritten nowhere but in initBilling, so whatever this stores reaches
                // them only the next time initBilling reads the prefs.
                lifecycleScope.launch { billingManager?.queryPlanPriceAndSaveToPrefs() }
            }
        }
        billingManager?.setListener(this)
    }
    private fun restartAfterPurchase() {
        Toast.makeText(activity, "Subscription Successfully done", Toast.LENGTH_SHORT).show()

        // The host activity is finished and then started again with its original intent, so the
        // whole screen is rebuilt after a purchase.
        activity?.finish()
        activity?.intent?.let { startActivity(it) }
    }
    /**
     * Shows a dialog to pick a period of the given plan and launches the purchase of the chosen SKU.
     */
    private fun showPlansDialog(plan: SubsPlanModel) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Select your subscription period")
        // Position 0 starts checked, so checkedItemPosition is a valid index even if the user taps
        // nothing; taps on items only move the check and leave the dialog open.
        builder.setSingleChoiceItems(plan.subsPeriodlist, 0, NoOpItemClickListener)

        builder.setPositiveButton("Purchase", (DialogInterface.OnClickListener { dialog, _ ->
            val alert = dialog as AlertDialog
            // The same position indexes plan.skulist, so labels and SKUs must stay in step;
            // position 2 of the all plan pairs with all_6months.
            val selectedPosition = alert.listView.checkedItemPosition
            billingManager?.launchPurchaseFlow(plan.skulist[selectedPosition])
            Log.d(logTag, "showPlansDialog: $selectedPosition")
        }))
        builder.setNegativeButton("Cancel", DismissClickListener)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(logTag, "onSubscriptionSuccess: ")
    }

    override fun onPurchaseAcknowledged(purchaseToken: String, responseCode: Int) {
        Log.d(logTag, "onSubscriptionAcknowledge: $responseCode")
        // Only an OK acknowledgement re-queries purchases and restarts the activity; any other
        // code is logged above and otherwise ignored.
        when (responseCode) {

            BillingClient.BillingResponseCode.OK -> {
                Log.d(logTag, "acknowledgePurchase: responseCode = $responseCode ")
                billingManager?.queryPurchases()
                restartAfterPurchase()

            }

            else -> {
            }
        }
    }

    override fun onPurchaseError() {
        // Errors and cancellations only write a log line; nothing on screen changes.
        Log.d(logTag, "onSubscriptionFailed: ")
    }

    override fun onPurchaseCancelled() {
        Log.d(logTag, "onSubsDialogCancelled: ")
    }
}
