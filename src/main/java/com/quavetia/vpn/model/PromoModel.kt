/*
 * Holds an optional start and end timestamp, and compares and hashes them by value.
 */
package com.quavetia.vpn.model

import com.google.firebase.Timestamp

class PromoModel(
    val from: Timestamp?,
    val to: Timestamp?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoModel) return false

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        // A null timestamp hashes to 0 here, so either field may be null.
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoModel(from=$from, to=$to)"
    }


}
