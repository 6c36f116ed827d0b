package com.quavetia.vpn.view.ui.home

import com.quavetia.vpn.model.Server
import java.util.Comparator

class ServerDateComparator : Comparator<Server> {
    /**
     * Servers without createdAt sort first, then oldest to newest.
     */
    override fun compare(a: Server, b: Server): Int = compareValues(a.createdAt?.toDate(), b.createdAt?.toDate())
}
