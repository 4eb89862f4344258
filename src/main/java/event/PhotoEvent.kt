package event

/**
 * A photo picked for a slot, posted on EventBus's default bus: [key] is the slot ("photo_home",
 * "photo_double") and [uri] the photo's Uri as text.
 */
data class PhotoEvent(val key: String, val uri: String)
