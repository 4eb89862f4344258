/*
 * Parcelable holding a video URL, a Material, a list of photo Uris and an entrance string. The
 * list is written as a count followed by each Uri, so createFromParcel can size its ArrayList and
 * read exactly that many entries before reading entrance.
 */
package com.quadelin.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.quadelin.data.mode.response.Material

data class ResultActivityExtra(
  val videoUrl: String,
  val material: Material,
  val photoUri: List<Uri>,
  val entrance: String,
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(videoUrl)
    out.writeSerializable(material)
    // The count must come before the Uris. For example, with two photos the parcel holds 2, then
    // two Uri entries, then entrance.
    out.writeInt(photoUri.size)
    photoUri.forEach {
      out.writeParcelable(it, flags)
    }
    out.writeString(entrance)
  }

  companion object CREATOR : Parcelable.Creator<ResultActivityExtra> {
    override fun createFromParcel(parcel: Parcel): ResultActivityExtra {
      val videoUrl = parcel.readString()!!
      val material = parcel.readSerializable() as Material
      // list is written as a size followed by each Uri via writeParcelable
      val size = parcel.readInt()
      val photoUri = ArrayList<Uri>(size)
      // An empty list writes 0 and reads back as an empty list without reading any Uri.
      repeat(size) {
        photoUri.add(parcel.readParcelable<Uri>(ResultActivityExtra::class.java.classLoader)!!)
      }
      // entrance comes after the last Uri, so a count that does not match the Uris written makes
      // this read land on the wrong data.
      val entrance = parcel.readString()!!
      return ResultActivityExtra(videoUrl, material, photoUri, entrance)
    }

    override fun newArray(size: Int): Array<ResultActivityExtra?> {
      return arrayOfNulls(size)
    }
  }

}
