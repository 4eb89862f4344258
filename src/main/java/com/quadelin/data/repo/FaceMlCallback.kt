/*
 * Turns a face-detection result into a yes/no signal: true for a non-empty list, false otherwise.
 */
package com.quadelin.data.repo

import face.FaceInfo

class FaceMlCallback(private val listener: (Boolean) -> Unit) :
    Function1<List<FaceInfo>, Unit> {

    override fun invoke(list: List<FaceInfo>) {
        if (list.isNotEmpty()) {
            listener(true)
        } else {
            listener(false)
        }
    }
}
