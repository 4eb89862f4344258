package com.quadelin.ui.video

import com.quadelin.data.mode.response.Material

/**
 * One result of a list load as VideoDetailViewModel's loaders branch on it: [Success] carries the
 * loaded materials; [Error] and [Loading] are the other outcomes that a loader handles.
 */
sealed class Resource {
    data class Success(val data: List<Material>?) : Resource()
    object Error : Resource()
    object Loading : Resource()
}
