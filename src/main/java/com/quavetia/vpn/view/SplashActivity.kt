/*
 * Shows an animated splash, then opens SnowHomeActivity and finishes itself. A non-blank vpnState
 * goes home at once. Otherwise the network is checked, and home opens after a 3000 ms delay or an
 * indefinite retry snackbar appears. The logo and logo-text animations start together; the heart
 * animation starts when the logo one ends and restarts itself on every end, so it loops until
 * onDestroy stops it.
 */
package com.quavetia.vpn.view

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.quavetia.vpn.AndroidUtils
import com.quavetia.vpn.R
import com.quavetia.vpn.ResourceIds
import com.quavetia.vpn.SnowApplication
import de.blinkt.openvpn.core.OpenVPNService

class SplashActivity : BaseActivity() {

    private var logoAnimator: AnimatorSet? = null
    private var logoTextAnimator: AnimatorSet? = null
    /**
     * Readable from outside but only assigned in setupAnimations.
     */
    var heartAnimator: AnimatorSet? = null
        private set
    private var application: SnowApplication? = null
    /**
     * Bound to the main looper, so the delayed startActivity runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidUtils.setFullScreen(this, true, false)
        setContentView(R.layout.activity_splash)

        application = getApplication() as SnowApplication

        // Animations start before the routing decision, so they start even when goToHome finishes
        // the activity right away.
        setupAnimations()

        if (vpnState.isNullOrBlank()) {
            checkConnectionAndProceed()
        } else {
            goToHome()
        }

    }

    override fun onDestroy() {
        // Drops the pending delayed navigation, so home is not started after this activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
        logoAnimator?.cancel()
        // Cancelling an animator fires its end callback, which would restart the heart, so its
        // listeners are removed before the cancel; the logo cancel just above may start the heart,
        // which is then stopped here.
        heartAnimator?.removeAllListeners()
        heartAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Read again on every access; null or blank sends onCreate through the network check, and any
     * other value goes home directly.
     */
    private val vpnState: String?
        get() = OpenVPNService.I()

    private fun goToHome() {
        startActivity(Intent(this, SnowHomeActivity::class.java))
        finish()
    }

    private fun checkConnectionAndProceed() {
        // Subscribed and non-subscribed users get the same 3000 ms delay before home opens.
        if (AndroidUtils.isNetworkAvailable(this)) {
            if (application?.subscribed == true) {
                handler.postDelayed({
                    startActivity(Intent(this, SnowHomeActivity::class.java))
                    finish()
                },3000)
            } else {
                handler.postDelayed({
                    startActivity(Intent(this, SnowHomeActivity::class.java))
                    finish()
                },3000)
            }
        } else {
            val snackbar = Snackbar.make(
                    findViewById<CoordinatorLayout>(ResourceIds.snackbarHost),
                    getString(R.string.no_internet),
                    Snackbar.LENGTH_INDEFINITE
                )
            // Retry runs the whole check again, and the snackbar stays until it is dismissed or
            // retried.
            snackbar.setAction("RETRY"){ checkConnectionAndProceed() }
            snackbar.show()
        }
    }

    /**
     * Configures and starts the logo, logo text and heart animations.
     */
    private fun setupAnimations() {
        logoAnimator =
            AnimatorInflater.loadAnimator(this, R.animator.logo_animation) as AnimatorSet
        logoTextAnimator =
            AnimatorInflater.loadAnimator(this, R.animator.logo_text_animation) as AnimatorSet
        heartAnimator =
            AnimatorInflater.loadAnimator(this, R.animator.heart_animation) as AnimatorSet

        logoAnimator?.setTarget(findViewById<ImageView>(ResourceIds.logoIcon))
        logoTextAnimator?.setTarget(findViewById<TextView>(ResourceIds.logoText))
        // The heart targets the same logo view and is only started from the logo animation's end
        // callback below.
        heartAnimator?.setTarget(findViewById<ImageView>(ResourceIds.logoIcon))

        logoAnimator?.start()
        logoTextAnimator?.start()

        logoAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                heartAnimator?.start() // Start heart animation after the logo animation finishes
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        heartAnimator?.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Restarting from its own end callback makes an endless loop that stops only when
                // onDestroy removes the listeners.
                heartAnimator?.start() // Loop the heart animation
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }
}
