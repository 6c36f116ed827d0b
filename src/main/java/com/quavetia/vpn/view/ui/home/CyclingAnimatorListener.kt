/*
 * Restarts the animator it listens to whenever that animator ends, making a finite animation loop;
 * the other three callbacks do nothing.
 */
package com.quavetia.vpn.view.ui.home

import android.animation.Animator

class CyclingAnimatorListener : Animator.AnimatorListener {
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
