/*
 * Pairs two string arrays and gives the class value semantics by comparing, hashing and printing
 * the array contents rather than the array references.
 */
package com.quavetia.vpn.model

class SubsPlanModel(
    val subsPeriodlist: Array<String>,
    val skulist: Array<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubsPlanModel) return false

        // Plain == on arrays checks identity, so contentEquals is needed for equal lists to match,
        // and element order matters.
        if (!subsPeriodlist.contentEquals(other.subsPeriodlist)) return false
        return skulist.contentEquals(other.skulist)

    }

    override fun hashCode(): Int {
        var result = subsPeriodlist.contentHashCode()
        result = 31 * result + skulist.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SubsPlanModel(subsPeriodlist=${subsPeriodlist.contentToString()}, skulist=${skulist.contentToString()})"
    }


}
