package com.quadelin.ui.process

import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.collect

class SwapDoubleFaceOnCompletion(private val model: ProcessViewModel) {
    suspend operator fun invoke(cause: Throwable?) {
        LogUtil.log("ProcessingActivity"," aliName = ${model.aliName}")
        // Runs after success or failure and deletes every recorded upload, not only the first,
        // then empties the list, so a later request deletes none of them again.
        if (model.aliName.isNotEmpty()) {
            for (nameIndex in model.aliName.indices) {
                Repository.delFile(model.aliName[nameIndex]).collect()
            }
            model.aliName.clear()
        }
    }
}
