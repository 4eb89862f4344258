package com.quadelin.ui.sort

import com.quadelin.data.mode.response.Material

// The element types that the list collectors cast to: each is a Material.
typealias SortData = Material
typealias ZhihuStory = Material
typealias LivesMessage = Material
typealias ProfessionalDrag = Material
typealias WearListMessage = Material

// The pass-dialog-tips handlers under the names that SortViewModel uses.
typealias PassDialogTipsErrorHandler = PassDialogTipsCatch
typealias PassDialogTipsStartHandler = PassDialogTipsAction
typealias PassDialogTipsCompletionHandler = PassDialogTipsFinally
