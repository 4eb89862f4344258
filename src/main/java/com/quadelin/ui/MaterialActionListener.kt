/*
 * Callbacks from a material item to its host: three album buttons that carry no data, share with a
 * URL string, and use with the whole Material.
 */
package com.quadelin.ui

import com.quadelin.data.mode.response.Material

/**
 * What a material feed's item reports: the album button (of the single slot, or of the first or
 * second slot of a two-person item), share with the material's video URL, and use.
 */
interface MaterialActionListener {
    fun onClickToAlbum()

    fun onClickToAlbum1()

    fun onClickToAlbum2()

    fun onClickToShare(uri: String)

    fun onClickToUse(data: Material)
}
