package com.quadelin.ui.process

import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.collect

class SwapFaceOnCompletion(private val model: ProcessViewModel) {
    suspend operator fun invoke(cause: Throwable?) {
        LogUtil.log("ProcessingActivity", " aliName = ${model.aliName}")
        // Deletes only the first recorded upload, whether the flow succeeded or failed, and takes
        // it off the list, so a later request deletes its own.
        if (model.aliName.isNotEmpty()) {
            //转换完成删除原始文件
            Repository.delFile(model.aliName.removeAt(0)).collect()
        }
    }
}
