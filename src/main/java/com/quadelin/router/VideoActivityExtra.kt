/*
 * Parcelable that pairs a Material with an entrance string. It writes the Material first and then
 * the string, and reads them back in that same order.
 */
package com.quadelin.router

import android.os.Parcel
import android.os.Parcelable
import com.quadelin.data.mode.response.Material

data class VideoActivityExtra(
  val data: Material,
  val entrance: String,
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(data)
    out.writeString(entrance)
  }

  companion object CREATOR : Parcelable.Creator<VideoActivityExtra> {
    override fun createFromParcel(parcel: Parcel): VideoActivityExtra {
      // The cast throws if the first entry is not a Material or is null. A null entrance throws at
      // the !!.
      val data = parcel.readSerializable() as Material
      val entrance = parcel.readString()!!
      return VideoActivityExtra(data, entrance)
    }

    override fun newArray(size: Int): Array<VideoActivityExtra?> {
      return arrayOfNulls(size)
    }
  }

}
