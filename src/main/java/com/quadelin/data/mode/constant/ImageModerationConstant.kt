/*
 * Holds the fixed suggestion and label strings of an image moderation result, compared as exact,
 * case-sensitive text.
 */
package com.quadelin.data.mode.constant

object ImageModerationConstant {

    //review
    const val SUGGESTION_PASS: String = "Pass" //图片没有违规内容。

    const val SUGGESTION_REVIEW: String = "Review" //图片有疑似违规内容，建议人工复审。

    const val SUGGESTION_BLOCK: String = "Block"  //图片有较高概率包含违规内容，建议直接拦截。

    //label
    const val LABEL_Normal: String = "Normal" //正常图片。

    const val LABEL_PORN: String = "Porn" //色情图片。

    const val LABEL_ABUSE: String = "Abuse" //辱骂。

    const val LABEL_AD: String = "Ad" //广告图片。

    const val LABEL_CUSTOM: String = "Custom" //自定义图片。

}
