/*
 * Rotates a view over 200 ms, to limit when expanded or back to 0 when not, then runs callBack.
 */
package com.quavetia.vpn

import android.view.View

object AnimationUtils {


    fun rotateView(v:View,expanded:Boolean,limit:Float,callBack: () -> Unit): Boolean {
        val angle = if(expanded){
            limit
        }else{
            0f
        }
        v.animate().setDuration(200).setListener(AnimationEndListener(callBack)).rotation(angle)
        return expanded
    }


}
