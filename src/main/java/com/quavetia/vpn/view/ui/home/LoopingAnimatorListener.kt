/*
 * Restarts its animator from inside onAnimationEnd, so one-shot animations replay forever;
 * cancel() and end() still reach that callback and restart it.
 */
package com.quavetia.vpn.view.ui.home

import android.animation.Animator

class LoopingAnimatorListener : Animator.AnimatorListener {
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
