/*
 * Describes one VPN server entry with its connection config, credentials, display data and flags,
 * and flattens it into an Android Parcel so it can move between components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types. Changing
 * one without the other shifts every later field.
 */
package com.quavetia.vpn.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

data class Server (

    val id: String?,
    val title: String?,
    val country: String?,
    val flagUrl: String?,
    val ovpn: String?,
    val ovpnUserName: String?,
    val ovpnUserPassword: String?,
    val createdAt: Timestamp?,
    var isSelected: Boolean = false,
    val signalScore: String? = "4",
    val planType: String?,
    val isAdView: Boolean = false

) : Parcelable {

    /**
     * Booleans travel as one byte each, and any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Timestamp::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(country)
        parcel.writeString(flagUrl)
        parcel.writeString(ovpn)
        parcel.writeString(ovpnUserName)
        parcel.writeString(ovpnUserPassword)
        // createdAt goes in as a nested Parcelable, which is read back with Timestamp's class
        // loader.
        parcel.writeParcelable(createdAt, flags)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(signalScore)
        parcel.writeString(planType)
        parcel.writeByte(if (isAdView) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the name Android's Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            return Server(parcel)
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }

}
