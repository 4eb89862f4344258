package com.quadelin.ui.homepage

import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Where like requests run: they outlive the screen that sent them. */
private val likeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Sends the like ([MaterialConstant.Like.YES]) or unlike of material [id] to the server. The
 * answer is not read: a request that fails changes nothing on screen.
 */
fun sendMaterialLike(id: Long, like: MaterialConstant.Like) {
    likeScope.launch {
        Repository.materialLike(id.toString(), like).catch { it.printStackTrace() }.collect()
    }
}
