package com.quadelin.ad.sdk.config

import android.util.Size

/**
 * ADMOB的差异化设置
 */
class OptAdmob: BaseOpt() {
    //ADMOB BANNER专用
    var adSize: Size? = null
}
