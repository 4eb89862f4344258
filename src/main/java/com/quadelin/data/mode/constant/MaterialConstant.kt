package com.quadelin.data.mode.constant

object MaterialConstant {
    /**
     * 首页类型 || 模板类型
     */
    const val TYPE_MAIN: String = "91"

    /**
     * Types are numeric strings, not Ints, so compare them as text.
     */
    const val TYPE_ADW_MAIN: String = "75"

    /**
     * 模板样式id 卡通
     */
    const val CARTOON: String = "cart"

    /**
     * 模板样式id 换动物
     */
    const val ANIMAL: String = "animal_change"

    /**
     * 模板样式id 换年龄
     */
    const val CHANGE_AGE: String = "age_change"

    /**
     * 模板样式id 双人换脸
     */
    const val DOUBLE_IN_FACE: String = "double_face_swap"

    /**
     * 模板样式id 年龄换脸
     */
    const val CHANGE_AGE_FACE: String = "age_face"

    /**
     * 模板样式id 动态
     */
    const val DYNAMIC_CHANGE: String = "dynamic_face_swap"

    /**
     * like
     */
    enum class Like(val value: String) {
        /**
         * YES is "0" and NO is "1", the reverse of a boolean reading, so send value, not ordinal.
         */
        YES("0"), NO("1")
    }
}
