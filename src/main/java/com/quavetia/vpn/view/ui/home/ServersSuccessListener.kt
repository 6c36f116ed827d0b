/*
 * Turns each document of a Firestore query result into a Server, appends it to the list passed in,
 * then reports SUCCESS with that list. Fields are read one by one under their stored keys, such as
 * region for the country and url for the ovpn value.
 */
package com.quavetia.vpn.view.ui.home

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.QuerySnapshot
import com.quavetia.vpn.model.Server

class ServersSuccessListener(
    private val servers: ArrayList<Server>,
    private val callback: (String, ArrayList<Server>) -> Unit
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(value: QuerySnapshot) {
        for (item in value) {
            try {
                val id: String? = item.id
                // A missing field reads as null and passes the nullable cast, but a value of
                // another type, say a number stored under score, throws ClassCastException and
                // only that document is skipped.
                val title: String? = item.get("title") as String?
                val country: String? = item.get("region") as String?
                val flagUrl: String? = item.get("flagUrl") as String?
                val ovpn: String? = item.get("url") as String?
                val ovpnUserName: String? = item.get("username") as String?
                val ovpnUserPassword: String? = item.get("password") as String?
                val createdAt: Timestamp? = item.get("createdAt") as Timestamp?
                val signalScore: String? = item.get("score") as String?
                val planType: String? = item.get("plantype") as String?
                val server = Server(
                    id,
                    title,
                    country,
                    flagUrl,
                    ovpn,
                    ovpnUserName,
                    ovpnUserPassword,
                    createdAt,
                    signalScore = signalScore,
                    planType = planType
                )
                // The list is only appended to, so reusing one list across queries keeps the
                // earlier servers too.
                servers.add(server)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached even when every document failed, so SUCCESS can arrive with no new servers.
        callback("SUCCESS", servers)
    }
}
