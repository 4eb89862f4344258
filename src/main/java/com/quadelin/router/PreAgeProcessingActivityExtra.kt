/*
 * Parcelable pair of a Material and a photo Uri, so both can travel together as one intent extra.
 * The Material is written as a Serializable and the Uri as a Parcelable, and the two are read back
 * in the same order.
 */
package com.quadelin.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.quadelin.data.mode.response.Material

data class PreAgeProcessingActivityExtra(val material: Material, val photoUri: Uri): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // createFromParcel reads in this same order, material first and then the Uri, so both methods
    // must change together.
    out.writeSerializable(material)
    out.writeParcelable(photoUri, flags)
  }

  companion object CREATOR : Parcelable.Creator<PreAgeProcessingActivityExtra> {
    override fun createFromParcel(parcel: Parcel): PreAgeProcessingActivityExtra {
      val material = parcel.readSerializable() as Material
      // If the parcel holds a null Uri here, the !! throws.
      val photoUri = parcel.readParcelable<Uri>(PreAgeProcessingActivityExtra::class.java.classLoader)!!
      return PreAgeProcessingActivityExtra(material, photoUri)
    }

    override fun newArray(size: Int): Array<PreAgeProcessingActivityExtra?> {
      return arrayOfNulls(size)
    }
  }

}
