package com.quadelin.ui.process

import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.collect

class AnimalSwapCompletionHandler(
    private val model: ProcessViewModel
) {
    /**
     * cause is null on normal completion. The first file is deleted either way.
     */
    suspend operator fun invoke(cause: Throwable?) {
        LogUtil.log("ProcessingActivity", " aliName = ${model.aliName}")
        if (model.aliName.isNotEmpty()){
            Repository.delFile(model.aliName[0]).collect()
        }
    }
}
