/*
 * Parcelable description of a test page: its titles, type codes, composition type, line count, a
 * test flag and grades. Every field except the titles and type has a default. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.taltavan.mfpthpk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @param grades 成绩
 */
class TestFragmentData constructor(
    var pageTitle: String,
    var subTitle: String,
    var type: Int,
    var dataType: Int = 0,
    var compositionType: String = "",
    var lineNum: Int = 4,
    var isTest: Boolean = false,
    var grades: Int = 0
) : Parcelable {

    /**
     * Order must match writeToParcel. A null string read back becomes "", so a null title
     * round-trips as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageTitle)
        parcel.writeString(subTitle)
        parcel.writeInt(type)
        parcel.writeInt(dataType)
        parcel.writeString(compositionType)
        parcel.writeInt(lineNum)
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isTest) 1 else 0)
        parcel.writeInt(grades)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the CREATOR name, so the companion must keep it.
     */
    companion object CREATOR : Parcelable.Creator<TestFragmentData> {
        override fun createFromParcel(parcel: Parcel): TestFragmentData {
            return TestFragmentData(parcel)
        }

        /**
         * Returns an array of the requested size holding only nulls.
         */
        override fun newArray(size: Int): Array<TestFragmentData?> {
            return arrayOfNulls(size)
        }
    }
}
