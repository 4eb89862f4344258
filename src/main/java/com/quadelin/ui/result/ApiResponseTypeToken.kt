/*
 * Declares a Gson TypeToken subclass that captures the generic type ApiResponse<List<Material>>
 * for JSON parsing.
 */
package com.quadelin.ui.result

import com.google.gson.reflect.TypeToken
import com.quadelin.data.mode.response.ApiResponse
import com.quadelin.data.mode.response.Material

internal class ApiResponseTypeToken : TypeToken<ApiResponse<List<Material>>>()
