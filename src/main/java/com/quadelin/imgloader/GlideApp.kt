package com.quadelin.imgloader

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * 创建这个类，Glide 才会为我们生成 GlideApp 等 API 类
 */
@GlideModule
class GlideApp : AppGlideModule()
