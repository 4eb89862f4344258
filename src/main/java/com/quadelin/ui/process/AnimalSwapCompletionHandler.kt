package com.quadelin.ui.process

import com.quadelin.data.repo.Repository
import com.quadelin.util.LogUtil
import kotlinx.coroutines.flow.collect

class AnimalSwapCompletionHandler(
    private val model: ProcessViewModel
) {
    /**
     * cause is null on normal completion. The first file is deleted either way and taken off the
     * list.
     */
    suspend operator fun invoke(cause: Throwable?) {
        LogUtil.log("ProcessingActivity", " aliName = ${model.aliName}")
        if (model.aliName.isNotEmpty()){
            Repository.delFile(model.aliName.removeAt(0)).collect()
        }
    }
}
