/*
 * Groups the RenderCallback interface that the decoder loop calls: drawFrame when a frame is
 * ready, onIdle when none was, and releaseEncoder at the end.
 */
package app.video2

/**
 * The callbacks of a movie re-encode (recorder.RecordingState's MovieDecoder).
 */
object RenderCallbacks {
    interface RenderCallback {
        /** A decoded frame waits on the SurfaceRenderer's texture: draw, encode and mux it. */
        fun drawFrame()

        /** The last frame is done: stop and release the encoder and the muxer. */
        fun releaseEncoder()

        /** No frame was ready this time round. */
        fun onIdle()
    }
}
