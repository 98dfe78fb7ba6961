/*
 * Holds draft tank settings and calibration readings and flattens them into a Parcel as three
 * strings, then a presence flag, then a count followed by each SensorReading's own fields.
 * createFromParcel reads that same sequence back and hands each item to SensorReading.CREATOR, so
 * the two methods must change together.
 */
package com.dorlevex.feature.selbeViaFulfilment.obdaTia.model

import android.os.Parcel
import android.os.Parcelable

data class ObdaTiaDraftData(
    val tankCapacity: String? = null,
    val portionSize: String? = null,
    val macAddress: String? = null,
    val calibrationReadingList: List<SensorReading>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ObdaTiaDraftData> {
        override fun createFromParcel(parcel: Parcel): ObdaTiaDraftData {
            return ObdaTiaDraftData(
                tankCapacity = parcel.readString(),
                portionSize = parcel.readString(),
                macAddress = parcel.readString(),
                calibrationReadingList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the count written just before the items, then calls the SensorReading
                    // creator once per item in order, which leaves the parcel position right after
                    // the last reading.
                    MutableList(parcel.readInt()) {
                        SensorReading.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ObdaTiaDraftData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ---------------- Scalars ----------------
        parcel.writeString(tankCapacity)
        parcel.writeString(portionSize)
        parcel.writeString(macAddress)

        // ---------------- Nested list ----------------
        if (calibrationReadingList == null) {
            // Only flag 0 stands for a null list. An empty list still writes 1 then size 0, so it
            // comes back as an empty list rather than null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(calibrationReadingList.size)
            calibrationReadingList.forEach { reading ->
                reading.writeToParcel(parcel, flags)
            }
        }
    }
}
