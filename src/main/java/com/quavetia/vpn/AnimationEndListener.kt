/*
 * Wraps a plain callback as an animator listener and runs it once the animation has ended.
 */
package com.quavetia.vpn

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val callBack:()->Unit): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        callBack()
    }
}
