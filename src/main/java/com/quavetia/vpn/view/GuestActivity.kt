/*
 * Lets a user enter a promo code and, when the code is accepted, stores its validity window in
 * SecurePrefs and moves on to SnowHomeActivity. A tap on the apply button starts a chain of
 * asynchronous callbacks. lookupPromo turns away empty input, fetchPromoDocument reads the
 * Firestore document named by the code, and validatePromo compares its from and to timestamps with
 * a server time obtained by fetchServerTime. The result comes back as a status string, a flag, two
 * millisecond bounds and a message. The click handler shows progress before the chain starts,
 * hides it when a result arrives, and ends every outcome by calling loadSubscriptionState on
 * SnowApplication.
 */
package com.quavetia.vpn.view

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.quavetia.vpn.AndroidUtils
import com.quavetia.vpn.R
import com.quavetia.vpn.ResourceIds
import com.quavetia.vpn.SecurePrefs
import com.quavetia.vpn.SnowApplication
import com.quavetia.vpn.model.PromoModel

class GuestActivity : BaseActivity() {

    /**
     * CLEAR_TOP removes any activities above an existing SnowHomeActivity in the task, and
     * finishing this activity takes the promo screen off the back stack.
     */
    private fun openHomeActivity() {
        val intent = Intent(this, SnowHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        this.finish()
    }

    private fun setupListeners() {
        val backButton = this.findViewById<FloatingActionButton>(ResourceIds.backButton)
        backButton?.setOnClickListener {
            onBackPressed()
        }
        findViewById<FloatingActionButton>(ResourceIds.applyPromoButton)?.setOnClickListener { view ->
            view?.let { with(AndroidUtils) { it.hideKeyboard() } }
            // Clears any error left from an earlier attempt before the new lookup starts.
            findViewById<TextInputLayout>(ResourceIds.promoInputLayout)?.error = null
            showProgress()
            // A null text reaches lookupPromo as null and is rejected there like an empty code.
            val code = findViewById<TextInputEditText>(ResourceIds.promoInput)?.text?.toString()
            lookupPromo(code) { status, valid, validFrom, validTo, message ->
                when (status) {
                    "SUCCESS" -> {
                        hideProgress()
                        if (valid) {
                            // The bounds are epoch milliseconds computed in validatePromo, so a
                            // promo whose from is 1,000 s is stored as 1,000,000.
                            SecurePrefs.put("VALID_FROM", validFrom)
                            SecurePrefs.put("VALID_TO", validTo)
                            SecurePrefs.put("IS_PROMO_MODE_ENABLED", true)
                            findViewById<TextInputLayout>(ResourceIds.promoInputLayout)?.error = null
                            val snack = Snackbar.make(
                                findViewById<ConstraintLayout>(ResourceIds.rootLayout),
                                message ?: "",
                                Snackbar.LENGTH_LONG
                            )
                            // The snackbar is shown just before openHomeActivity starts the home
                            // screen and finishes this activity.
                            snack.show()
                            openHomeActivity()
                        } else {
                            SecurePrefs.clearPromoPrefs()
                            findViewById<TextInputLayout>(ResourceIds.promoInputLayout)?.error = message
                        }
                    }
                    "FAILED" -> {
                        hideProgress()
                        // Failure paths call SecurePrefs.clearPromoPrefs, while the success path
                        // writes VALID_FROM, VALID_TO and IS_PROMO_MODE_ENABLED.
                        SecurePrefs.clearPromoPrefs()
                        findViewById<TextInputLayout>(ResourceIds.promoInputLayout)?.error = message
                    }
                }
                (application as SnowApplication).loadSubscriptionState()
            }
        }
    }

    /**
     * Reads the Firestore document promo/<code> and wraps its "from" and "to" fields in a
     * PromoModel. A missing document or missing fields give null timestamps rather than a failure,
     * so rejecting them is left to validatePromo. A failed read or an exception thrown while
     * starting the read yields "FAILED" with a null model.
     */
    private fun fetchPromoDocument(
        code: String?,
        callback: (String, PromoModel?) -> Unit,
    ) {
        // lookupPromo has already turned away null and empty codes before calling this, so this
        // guard returns without invoking the callback.
        if (code == null) return
        // The try catches exceptions thrown while building the reference, such as a code that
        // Firestore rejects as a document path, and reports them as "FAILED" in the same way as a
        // failed read.
        try {
            val firestore = FirebaseFirestore.getInstance()
            val ref = firestore.collection("promo").document(code)
            ref.get().addOnSuccessListener { document ->
                val promo = PromoModel(
                    document.get("from") as Timestamp?,
                    document.get("to") as Timestamp?
                )
                callback.invoke("SUCCESS", promo)
            }.addOnFailureListener { e ->
                print("mydata" + e.message)
                callback.invoke("FAILED", null)
            }
        }catch (e : Exception){
            e.printStackTrace()
            callback.invoke("FAILED", null)
            print("mydata" + e.message)
        }
    }

    // Writes a server timestamp, then reads it back once to learn the current server time
    private fun fetchServerTime(callback: (String, Timestamp?) -> Unit) {
        try {
            val firestore = FirebaseFirestore.getInstance()
            val ref = firestore.collection("serverTime").document("currentTime")
            // The write must succeed before the listener is added, so the snapshot read back holds
            // the timestamp the server assigned to this write.
            ref.set(
                mapOf("time" to FieldValue.serverTimestamp())
            ).addOnSuccessListener {
                // Declared before the listener is created so the lambda can remove its own
                // registration once it has a value.
                var registration: ListenerRegistration? = null
                registration = ref.addSnapshotListener({ snapshot, error ->
                    if (error != null) {
                        callback.invoke("FAILED", null)
                        return@addSnapshotListener
                    }
                    // Snapshots without a "time" value, such as a local one whose server timestamp
                    // is still pending and reads as null, are skipped and the listener keeps
                    // waiting.
                    snapshot?.run {
                        data?.run {
                            get("time")?.run {
                                val ts: Timestamp = this as Timestamp
                                // Removing the listener after the first timestamp makes this
                                // success callback fire at most once per call.
                                registration?.remove()
                                callback.invoke("SUCCESS", ts)
                            }
                        }
                    }
                })
            }.addOnFailureListener {
                callback.invoke("FAILED", null)
            }
        }catch (e : Exception){
            e.printStackTrace()
            callback.invoke("FAILED", null)
            print("mydata" + e.message)
        }
    }

    /**
     * Accepts the promo when the server time lies within from and to, both ends inclusive,
     * comparing whole seconds scaled to milliseconds, so nanoseconds are ignored. For example,
     * with from at 100 s and to at 200 s, a server time of 150 s gives "SUCCESS", true, 100000,
     * 200000 and promo_applied, while 250 s gives "FAILED", false and invalid_promo. A missing
     * from or to reports promo_admin_error without asking for the server time, and a failed
     * server-time fetch reports invalid_promo.
     */
    private fun validatePromo(
        from: Timestamp?,
        to: Timestamp?,
        callback: (String, Boolean?, Long?, Long?, String?) -> Unit
    ){
        from?.run {
            to?.run {
                fetchServerTime { status, serverTs ->
                    when (status) {
                        "SUCCESS" -> {
                            serverTs?.run {
                                val valid = from.seconds * 1000 <= seconds * 1000 &&
                                                to.seconds * 1000 >= seconds * 1000
                                if (valid) {
                                    callback.invoke(
                                        "SUCCESS",
                                        valid,
                                        from.seconds * 1000,
                                        to.seconds * 1000,
                                        getString(R.string.promo_applied)
                                    )
                                } else {
                                    callback.invoke(
                                        "FAILED",
                                        valid,
                                        null,
                                        null,
                                        getString(R.string.invalid_promo)
                                    )
                                }
                            }
                        }
                        "FAILED" -> {
                            callback.invoke(
                                "FAILED",
                                false,
                                null,
                                null,
                                getString(R.string.invalid_promo)
                            )
                        }
                    }
                }
            } ?: run {
                callback.invoke(
                    "FAILED",
                    false,
                    null,
                    null,
                    getString(R.string.promo_admin_error)
                )
            }
        } ?: run {
            callback.invoke(
                "FAILED",
                false,
                null,
                null,
                getString(R.string.promo_admin_error)
            )
        }
    }

    /**
     * Wraps the fetch and validation steps into the five-value result that the click handler
     * reads, replacing validatePromo's message with its own. For example, an unknown code yields a
     * PromoModel with null timestamps, validatePromo answers with promo_admin_error, and this
     * method passes on "FAILED", false and invalid_promo instead.
     */
    private fun lookupPromo(
        code: String?,
        callback: (String, Boolean, Long?, Long?, String?) -> Unit
    ) {
        // Empty input is rejected here before any Firestore call is made.
        if(code.isNullOrEmpty())
            callback.invoke("FAILED", true, null, null, getString(R.string.invalid_promo))
        else {
            fetchPromoDocument(code) { status, promo ->
                when (status) {
                    "SUCCESS" -> {
                        promo?.run {
                            validatePromo(from, to) { validation, valid, validFrom, validTo, _ ->
                                when (validation) {
                                    "SUCCESS" -> {
                                        if (valid == true) {
                                            callback.invoke(
                                                "SUCCESS",
                                                true,
                                                validFrom,
                                                validTo,
                                                getString(R.string.promo_applied)
                                            )
                                        } else {
                                            callback.invoke(
                                                "FAILED",
                                                false,
                                                null,
                                                null,
                                                getString(R.string.invalid_promo)
                                            )
                                        }
                                    }
                                    "FAILED" -> {
                                        callback.invoke(
                                            "FAILED",
                                            false,
                                            null,
                                            null,
                                            getString(R.string.invalid_promo)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    "FAILED" -> {
                        callback.invoke(
                            "FAILED",
                            false,
                            null,
                            null,
                            getString(R.string.invalid_promo)
                        )
                    }
                }
            }
        }
    }

    /**
     * Fades the bar by animating alpha only, so the view keeps its visibility and its space in the
     * layout.
     */
    fun hideProgress() {
        this.findViewById<ProgressBar>(ResourceIds.progressBar)?.animate()?.alpha(0.0f)
    }

    fun showProgress() {
        this.findViewById<ProgressBar>(ResourceIds.progressBar)?.animate()?.alpha(1.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupListeners, because its findViewById lookups would
        // otherwise return null and the buttons would get no handlers.
        setContentView(R.layout.activity_user)
        setupListeners()
    }
}
