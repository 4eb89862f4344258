/*
 * Parcelable carrying a result URL, a Material and a photo Uri between screens. The writer and the
 * reader go through the fields in the same order.
 */
package com.quadelin.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.quadelin.data.mode.response.Material

data class PreAgeResultActivityExtra(
  val resultUrl: String,
  val material: Material,
  val photoUri: Uri,
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The order is resultUrl, then material, then photoUri. createFromParcel reads them in exactly
    // this sequence, so any change must be made in both places.
    out.writeString(resultUrl)
    out.writeSerializable(material)
    out.writeParcelable(photoUri, flags)
  }

  companion object CREATOR : Parcelable.Creator<PreAgeResultActivityExtra> {
    override fun createFromParcel(parcel: Parcel): PreAgeResultActivityExtra {
      // A null string or a null Uri in the parcel fails at the !! with a NullPointerException.
      val resultUrl = parcel.readString()!!
      val material = parcel.readSerializable() as Material
      val photoUri = parcel.readParcelable<Uri>(PreAgeResultActivityExtra::class.java.classLoader)!!
      return PreAgeResultActivityExtra(resultUrl, material, photoUri)
    }

    override fun newArray(size: Int): Array<PreAgeResultActivityExtra?> {
      return arrayOfNulls(size)
    }
  }

}
