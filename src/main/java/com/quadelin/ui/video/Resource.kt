/*
 * Wraps list loads in Resource so the video detail loaders can branch on one sealed type.
 */
package com.quadelin.ui.video

import com.quadelin.data.mode.response.Material
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * One result of a list load as VideoDetailViewModel's loaders branch on it: [Success] carries the
 * loaded materials; [Error] and [Loading] are the other outcomes that a loader handles.
 */
sealed class Resource {
    /**
     * The extension below only ever produces this case, always with a non-null list; it never
     * produces Error or Loading.
     */
    data class Success(val data: List<Material>?) : Resource()
    object Error : Resource()
    object Loading : Resource()
}

/**
 * Collects a list load the way the loaders of this package take it: each loaded list arrives as
 * [Resource.Success], and a newer list cancels the [action] still running for an older one.
 */
internal suspend fun Flow<List<Material>>.collectLatest(action: suspend (Resource) -> Unit) =
    map { Resource.Success(it) }.collectLatest(action)
