package com.quavetia.vpn.view.ui.home

import com.quavetia.vpn.model.Server
import java.util.Comparator

class ServerDateComparator<T> : Comparator<T> {
    /**
     * Servers without createdAt sort first, then oldest to newest; non-Server items throw.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as Server).createdAt?.toDate(), (b as Server).createdAt?.toDate())
}
