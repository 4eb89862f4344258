/*
 * Builds a new RecmTypePagingSource for the stored type on each invoke; instances are never
 * reused.
 */
package com.quadelin.data.repo

import androidx.paging.PagingSource
import com.quadelin.data.mode.response.Material

class RecmTypePagingSourceFactory(private val type: String) : () -> PagingSource<Int, Material> {
  override fun invoke(): PagingSource<Int, Material> {
    return Repository.RecmTypePagingSource(type)
  }
}
