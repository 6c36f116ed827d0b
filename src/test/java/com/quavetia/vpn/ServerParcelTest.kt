/*
 * Round-trips one Server, with several null fields and a Timestamp, through a Parcel and its
 * CREATOR, and checks that it comes back equal.
 */
package com.quavetia.vpn

import android.os.Parcel
import com.google.firebase.Timestamp
import com.quavetia.vpn.model.Server
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SERVER_LIST carries the servers to the list screen as parcels. */
@RunWith(RobolectricTestRunner::class)
class ServerParcelTest {
    @Test
    fun aServerSurvivesTheParcelWithItsNulls() {
        val server = Server("tokyo", "Tokyo", null, "file:/flag.png", "file:/tokyo.ovpn", "user", null,
            Timestamp(1_700_000_000, 5), isSelected = true, signalScore = null, planType = "paid")
        val parcel = Parcel.obtain()
        server.writeToParcel(parcel, 0)
        // Rewinds the parcel so that reading starts at the first written field.
        parcel.setDataPosition(0)
        assertEquals(server, Server.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
