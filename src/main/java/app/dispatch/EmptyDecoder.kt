package app.dispatch

/**
 * Shared instance that relies only on behaviour inherited from AbstractDecoder.
 */
object EmptyDecoder : AbstractDecoder()
