/*
 * Parcelable wrapper around a single local photo Uri, which is flattened with writeParcelable and
 * rebuilt from it.
 */
package com.quadelin.router

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PreMaterialActivityExtra(val localPhotoUri: Uri): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(localPhotoUri, flags)
  }

  companion object CREATOR : Parcelable.Creator<PreMaterialActivityExtra> {
    override fun createFromParcel(parcel: Parcel): PreMaterialActivityExtra {
      // Reads the Uri using this class's class loader. If the parcel holds a null Uri, the !!
      // throws.
      return PreMaterialActivityExtra(parcel.readParcelable(PreMaterialActivityExtra::class.java.classLoader)!!)
    }

    override fun newArray(size: Int): Array<PreMaterialActivityExtra?> {
      return arrayOfNulls(size)
    }
  }
}
