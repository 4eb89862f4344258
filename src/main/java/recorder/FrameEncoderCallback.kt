/*
 * Draws one frame per drawFrame call onto the EGL surface, stamps it with the session's running
 * presentation time, then drains whatever the MediaCodec encoder has produced into the MediaMuxer.
 * RecordingState is the shared state: it holds the EGL managers, the three draw objects, the
 * timestamp counter and the encoder with its muxer. The muxer is started only when the encoder
 * first reports its output format, and samples are written only after that. releaseEncoder stops
 * and releases the codec and then the muxer, and onIdle does nothing.
 */
package recorder

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.util.Log
import app.video2.RenderCallbacks.RenderCallback
import com.an.gl.usercase.Location
import java.nio.ByteBuffer

class FrameEncoderCallback(val session: RecordingState) : RenderCallback{

    override fun drawFrame() {
        val eglManager = session.eglManager
        val eglSurface: EGLSurface = eglManager.surface
        // The timestamp must be attached before eglSwapBuffers, because the swap hands this frame
        // to the encoder carrying that time.
        android.opengl.EGLExt.eglPresentationTimeANDROID(eglManager.display.eglDisplay,
            eglSurface, session.presentationTimeNs);
        // This is computed before the increment below, so it is the time of the frame being drawn
        // now.
        val nextFrameOffset = session.presentationTimeNs / RecordingState.nanosPerUnit
        // once the watermark's start time has passed, show it in the top right corner
        with(session.watermarkDraw.location){
            // The visible flag makes the placement happen at most once, on the first frame past
            // the timestamp while the mode is RUN.
            if(!visible && nextFrameOffset > timestamp &&
                        mode== Location.Mode.RUN){
                visible=true
                // Puts the watermark's right edge margin pixels inside the screen's right edge:
                // with a screenWidth of 1080, a viewportWidth of 200 and a margin of 20, offsetX
                // is 860.
                offsetX=screenWidth -viewportWidth -margin
                offsetY=margin
            }
        }

        // Advances the clock by one frame interval: at 33,333,333 ns, the third frame is stamped
        // 66,666,666 ns after the first.
        session.presentationTimeNs += session.frameIntervalNs
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)



        session.mediaEglManager.drawFrame {
            session.bottomMaskDraw.draw()
            session.topMaskDraw.draw()
            session.watermarkDraw.draw()
        }

        if (!android.opengl.EGL14.eglSwapBuffers(eglManager.display.eglDisplay,
                eglSurface)) {
            Log.d("EglSurfaceBase", "WARNING: swapBuffers() failed")
        }

        val videoEncoder = session.movieEncoder
        val TAG = "VideoEncode"
        Log.d(TAG, "drainEncoder(false)")


        val mediaCodec: MediaCodec = videoEncoder.encoder
        var encoderOutputBuffers = mediaCodec.getOutputBuffers()
        while (true) {
            val TIMEOUT_USEC: Int = 10000
            // Each call waits up to 10 ms, and the loop ends once nothing is ready.
            val encoderStatus: Int = mediaCodec.dequeueOutputBuffer(videoEncoder.bufferInfo, TIMEOUT_USEC.toLong())
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                break // out of while
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The cached array must be refetched, or indexing by encoderStatus could read
                // stale buffers.
                encoderOutputBuffers = mediaCodec.getOutputBuffers()
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should only happen once

                if (videoEncoder.muxerStarted) {
                    throw RuntimeException("format changed twice")
                }
                val newFormat: MediaFormat = mediaCodec.getOutputFormat()
                Log.d(TAG, "encoder output format changed: $newFormat")

                // now that the output format is known, start the muxer
                videoEncoder.trackIndex = videoEncoder.muxer.addTrack(newFormat)
                videoEncoder.muxer.start()
                videoEncoder.muxerStarted = true
            } else if (encoderStatus < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus)
                // let's ignore it
            } else {
                val encodedData: ByteBuffer? = encoderOutputBuffers[encoderStatus]
                if (encodedData == null) {
                    throw RuntimeException("encoderOutputBuffer " +
                            encoderStatus + " was null")
                }

                // Codec config data has its size zeroed, so the size check below skips writing it.
                if ((videoEncoder.bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data is not written to the muxer.  Ignore it.
                    Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG")
                    videoEncoder.bufferInfo.size = 0
                }

                if (videoEncoder.bufferInfo.size != 0) {
                    if (!videoEncoder.muxerStarted) {
                        throw RuntimeException("muxer hasn't started")
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(videoEncoder.bufferInfo.offset)
                    encodedData.limit(videoEncoder.bufferInfo.offset + videoEncoder.bufferInfo.size)

                    videoEncoder.muxer.writeSampleData(videoEncoder.trackIndex, encodedData, videoEncoder.bufferInfo)
                    Log.d(TAG, "sent " + videoEncoder.bufferInfo.size + " bytes to muxer, ts=" +
                            videoEncoder.bufferInfo.presentationTimeUs)
                }

                // Hands the buffer back to the encoder; false means nothing is rendered.
                mediaCodec.releaseOutputBuffer(encoderStatus, false)

                if ((videoEncoder.bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.w(TAG, "reached end of stream unexpectedly")
                    break // out of while
                }
            }
        }

        Log.d(TAG, "sending EOS to next")

    }

    override fun releaseEncoder() {
        val encoder = session.movieEncoder
        val TAG: String = "VideoEncode"
        Log.d(TAG, "releasing encoder objects")


        val mediaCodec: MediaCodec = encoder.encoder
        // The codec is stopped before the muxer.
        mediaCodec.stop()
        mediaCodec.release()

        val mediaMuxer: MediaMuxer = encoder.muxer
        mediaMuxer.stop()
        mediaMuxer.release()
    }

    override fun onIdle() {

    }
}
