/*
 * Repeats an animator indefinitely by restarting it on each end; cancel() and end() also trigger
 * onAnimationEnd, so removing this listener is what stops it.
 */
package com.quavetia.vpn.view.ui.home

import android.animation.Animator

class RestartingAnimatorListener : Animator.AnimatorListener {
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
