/*
 * Aliases only: the two UI names are DemoUiEffect and DemoUiState, and both result names are
 * Material.
 */
package com.quadelin.ui.video

import com.quadelin.data.mode.response.Material

// The names that VideoDetailViewModel and its list collectors use for the types of this package.
typealias ToastUiEffect = DemoUiEffect
typealias VideoUiState = DemoUiState
typealias RelatedVideoResult = Material
typealias DetailSectionDataResult = Material
