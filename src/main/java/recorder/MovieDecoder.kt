/*
 * Re-encodes a movie on the calling thread. The extractor feeds the first video track to a
 * MediaCodec decoder that renders onto the SurfaceRenderer's surface. Each rendered frame signals
 * a listener on a HandlerThread, and the loop then has the callback draw that frame into the
 * encoder through EglManager. The decoder's outputs, the encoder, the EGL objects and the overlays
 * are all stored in the shared RecordingState that FrameEncoderCallback reads.
 */
package recorder

import android.graphics.BitmapFactory
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import app.video2.RenderCallbacks.RenderCallback
import app.video2.SurfaceRenderer
import app.video2.VideoEncoder
import com.an.gl.usercase.Location
import com.quadelin.util.LogUtil
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Decodes the video track of [state]'s input and has FrameEncoderCallback re-encode each frame
 * into its output.
 */
class MovieDecoder(private val state: RecordingState) {

    /**
     * Re-encodes the whole movie before it returns. EGL and MediaCodec need a device: where they
     * fail (or decode no frame), the output is the movie as it was downloaded.
     */
    fun resetPlay() {
        // Every Throwable, Errors included, counts as 0 frames and leads to the copy below.
        val frames = try {
            encode()
        } catch (e: Throwable) {
            LogUtil.log(TAG, "re-encode failed: $e")
            0
        }
        if (frames == 0) {
            // overwrite replaces any file that the encoder left at output.
            state.input.copyTo(state.output, overwrite = true)
        }
    }

    /** Returns how many frames were encoded. */
    private fun encode(): Int {
        val extractor = MediaExtractor()
        // Frame-available callbacks run on this thread, because the calling thread blocks in
        // decode while it waits for them.
        val thread = HandlerThread(TAG).apply { start() }
        try {
            extractor.setDataSource(state.input.absolutePath)
            // Only the first track whose MIME type starts with video/ is decoded.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
            } ?: error("no video track in ${state.input}")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            // A track with no frame rate is taken as 30 fps.
            val frameRate = if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) format.getInteger(MediaFormat.KEY_FRAME_RATE) else 30
            val encoder = VideoEncoder(
                format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT), frameRate, state.output
            )
            state.movieEncoder = encoder
            state.frameIntervalNs = TimeUnit.SECONDS.toNanos(1) / encoder.frameRate
            // Created after the encoder because its window surface is the encoder's input surface;
            // it also makes current the GL context that the next objects are made in.
            state.eglManager = EglManager(encoder.inputSurface)
            try {
                // Must follow EglManager: SurfaceRenderer and the overlays create textures and
                // programs in the current context.
                setUpDrawing(encoder.width, encoder.height)
                return decode(extractor, format, Handler(thread.looper), FrameEncoderCallback(state))
            } finally {
                state.mediaEglManager.surface.release()
                state.mediaEglManager.surfaceTexture.release()
                state.eglManager.release()
            }
        } finally {
            extractor.release()
            // quitSafely lets callbacks already due on the thread finish first.
            thread.quitSafely()
        }
    }

    private fun setUpDrawing(width: Int, height: Int) {
        val options = state.options
        val resources = state.app.resources
        state.mediaEglManager = SurfaceRenderer().apply { setSize(width, height) }
        // The watermark and the masks are sized to the encoder's frame.
        val location = Location(options.watermarkMode, options.watermarkStartMs, width, height, options.watermarkMargin)
        state.watermarkDraw = WatermarkDraw(location, BitmapFactory.decodeResource(resources, options.watermarkResId))
        state.topMaskDraw =
            MaskDraw(options.topMask, width, height, BitmapFactory.decodeResource(resources, options.topMask.maskResId))
        state.bottomMaskDraw =
            MaskDraw(options.bottomMask, width, height, BitmapFactory.decodeResource(resources, options.bottomMask.maskResId))
    }

    private fun decode(extractor: MediaExtractor, format: MediaFormat, handler: Handler, callback: RenderCallback): Int {
        // Starts with 0 permits: the SurfaceTexture adds one per frame, and one is taken before
        // that frame is drawn.
        val frameReady = Semaphore(0)
        state.mediaEglManager.surfaceTexture.setOnFrameAvailableListener({ frameReady.release() }, handler)
        val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        // Configuring with a surface sends output buffers to that surface rather than to memory.
        decoder.configure(format, state.mediaEglManager.surface, null, 0)
        decoder.start()
        val info = MediaCodec.BufferInfo()
        var frames = 0
        var inputDone = false
        try {
            while (true) {
                if (!inputDone) {
                    // Waits up to 10 ms for a free input buffer; when none is free, output is
                    // still polled so the decoder can drain.
                    val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                        // readSampleData returns -1 past the last sample: one empty buffer flagged
                        // as end of stream is queued, and input stops.
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                // A negative index means try again later, or a format or buffer change; each one
                // gives the callback an onIdle turn.
                if (index < 0) {
                    callback.onIdle()
                    continue
                }
                // An empty buffer, such as the end-of-stream one, is released without rendering,
                // so no frame signal is awaited for it.
                val render = info.size != 0
                decoder.releaseOutputBuffer(index, render)
                // A frame whose signal does not come within 2 s is neither drawn nor counted.
                if (render && frameReady.tryAcquire(FRAME_WAIT_S, TimeUnit.SECONDS)) {
                    callback.drawFrame()
                    frames++
                }
                // The loop ends only when the decoder outputs the end-of-stream flag, after every
                // queued sample has drained.
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
            }
        } finally {
            // Runs on success and failure alike: the encoder learns that its input ended only
            // after the decoder has stopped, and the callback then releases it.
            decoder.stop()
            decoder.release()
            state.movieEncoder.encoder.signalEndOfInputStream()
            callback.releaseEncoder()
        }
        return frames
    }

    companion object {
        private const val TAG = "MovieDecoder"
        private const val TIMEOUT_US = 10_000L
        private const val FRAME_WAIT_S = 2L
    }
}
