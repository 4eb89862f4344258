/*
 * Aliases only: every name is Material itself, so a cast to any of them is a cast to Material.
 */
package com.quadelin.ui.sort

import com.quadelin.data.mode.response.Material

// The element types that the list collectors cast to: each is a Material.
typealias SortData = Material
typealias ZhihuStory = Material
typealias LivesMessage = Material
typealias ProfessionalDrag = Material
typealias WearListMessage = Material
