package com.quadelin.ui.process

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadelin.data.repo.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// ViewModel: 负责“人脸变龄”的核心数据流与 UI 状态管理
class ProcessViewModel : ViewModel() {
  // 变龄结果，失败时为 null
  val faceAgeResultFlow = MutableLiveData<String?>()

  // 变龄流程是否仍在进行
  val isProcessing = MutableLiveData(false)

  fun transformFaceWithAge(inputUri: Uri, page: Int) {
    // Each call starts its own collection, so overlapping calls both write to the same LiveData.
    viewModelScope.launch {
      // 传入的 uri 是用户选中的原始人脸图片在 App 内的本地 Content Uri
      Repository.uploadFile(inputUri)
        .mapLatest {
          // Only the first match is rewritten, e.g. "/storage/emulated/0/a.jpg" becomes
          // "sdcard/0/a.jpg".
          val outputFiles = it.map { path -> path.replaceFirst("/storage/emulated/", "sdcard/") }
          // A page outside the list falls back to the first path; an empty list makes
          // outputFiles[0] throw, so the catch below posts null.
          outputFiles.getOrElse(page) { outputFiles[0] }
        }
        // 上游在 IO 线程执行
        .flowOn(Dispatchers.IO)
        // 统一的异常处理
        .catch { faceAgeResultFlow.value = null }
        .onStart { }
        .onCompletion { isProcessing.value = false }
        .collectLatest { faceAgeResultFlow.value = it }
    }
  }

}
