/*
 * Seeds three servers into the "servers" collection of the FirebaseFirestore instance, each with
 * an .ovpn profile written under target/profiles and stored as its file: URI. The servers differ
 * in plantype (free or paid), in their string scores and in createdAt, which London lacks.
 */
package com.quavetia.vpn.testing

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.util.Date

/** Seeds the Firestore stand-in's servers through its own set, each with a file: profile. */
object Servers {
    fun profile(id: String): File = File("target/profiles/$id.ovpn").apply {
        parentFile.mkdirs()
        writeText("client\nremote $id.vpn.example 1194\n")
    }

    /**
     * set replaces a document with the same id, so seeding twice still leaves three documents, and
     * profile rewrites each file.
     */
    fun seed() {
        val servers = FirebaseFirestore.getInstance().collection("servers")
        // Frankfurt's createdAt, 2,000,000,000,000 ms after the epoch, is later than Tokyo's
        // 1,000,000,000,000 ms.
        servers.document("frankfurt").set(mapOf(
            "title" to "Frankfurt", "region" to "DE", "url" to profile("frankfurt").toURI().toString(),
            "username" to "vpnuser", "password" to "secret", "createdAt" to Timestamp(Date(2_000_000_000_000)),
            "score" to "3", "plantype" to "free"))
        servers.document("tokyo").set(mapOf(
            "title" to "Tokyo", "region" to "JP", "url" to profile("tokyo").toURI().toString(),
            "username" to "vpnuser", "password" to "secret", "createdAt" to Timestamp(Date(1_000_000_000_000)),
            "score" to "1", "plantype" to "paid"))
        servers.document("london").set(mapOf(
            "title" to "London", "region" to "GB", "url" to profile("london").toURI().toString(),
            "username" to "vpnuser", "password" to "secret", "score" to "4", "plantype" to "free"))
    }
}
