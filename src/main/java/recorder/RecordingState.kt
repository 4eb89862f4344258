/*
 * Holds the mutable state that MovieDecoder and FrameEncoderCallback share by reference for one
 * re-encode; most fields are filled in while MovieDecoder.encode runs.
 */
package recorder

import app.process.ProcessOptions
import app.video2.SurfaceRenderer
import app.video2.VideoEncoder
import com.quadelin.App
import java.io.File

/**
 * One re-encode of a downloaded movie: [movieDecoder] decodes [input] onto [mediaEglManager]'s
 * surface, and FrameEncoderCallback draws each frame with the masks and the watermark of
 * [options] into [movieEncoder], which writes [output]. The GL parts are made by
 * MovieDecoder.resetPlay on the thread that runs it.
 */
class RecordingState(
    val app: App,
    val input: File,
    val output: File,
    val options: ProcessOptions
) {
    /**
     * Built with this during construction; MovieDecoder only stores it, so the lateinit fields
     * stay unset until resetPlay runs.
     */
    val movieDecoder = MovieDecoder(this)

    /**
     * Reading any lateinit field before MovieDecoder sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var movieEncoder: VideoEncoder
    lateinit var eglManager: EglManager
    lateinit var mediaEglManager: SurfaceRenderer
    lateinit var watermarkDraw: WatermarkDraw
    lateinit var topMaskDraw: MaskDraw
    lateinit var bottomMaskDraw: MaskDraw

    /** The timestamp of the next encoded frame, advanced by [frameIntervalNs] each frame. */
    var presentationTimeNs = 0L
    /**
     * Set in MovieDecoder.encode to 1_000_000_000 / the encoder's frame rate, which is 33_333_333
     * ns at 30 fps.
     */
    var frameIntervalNs = 0L

    companion object {
        /** Nanoseconds per millisecond, the unit of Location.timestamp. */
        const val nanosPerUnit = 1_000_000L
    }
}
