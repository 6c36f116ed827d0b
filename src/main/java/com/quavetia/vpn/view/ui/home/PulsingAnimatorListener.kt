/*
 * Keeps an animation running by calling start() again each time onAnimationEnd fires; start,
 * cancel and repeat notifications are left empty.
 */
package com.quavetia.vpn.view.ui.home

import android.animation.Animator

class PulsingAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        //do nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        animator.start()
    }

    override fun onAnimationCancel(animator: Animator) {
        //do nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        //do nothing
    }
}
