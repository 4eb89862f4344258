/*
 * A fire-and-forget server call for a material's like state.
 */
package com.quadelin.ui.homepage

import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.repo.GlobalAsyncManager
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Sends the like ([MaterialConstant.Like.YES]) or unlike of material [id] to the server, in the
 * app's global scope: the request outlives the screen that sent it. The answer is not read: a
 * request that fails changes nothing on screen.
 */
fun sendMaterialLike(id: Long, like: MaterialConstant.Like) {
    GlobalAsyncManager.globalScope.launch {
        // The id is sent as its decimal string; catch prints any failure, and the empty collect()
        // just runs the request flow to its end.
        Repository.materialLike(id.toString(), like).catch { it.printStackTrace() }.collect()
    }
}
