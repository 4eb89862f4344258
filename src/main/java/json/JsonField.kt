package json

import com.google.gson.annotations.SerializedName

/**
 * The JSON key of a request parameter's field. It is Gson's [SerializedName] under the name the
 * Param classes use, so `Gson().toJson(param)` writes the keys that it names.
 */
typealias JsonField = SerializedName
