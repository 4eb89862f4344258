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
        val encoder = session

        val eglManager = encoder.eglManager
        val pkEglSurface: EGLSurface = eglManager.surface
        // Stamp the frame before the swap; the encoder takes its timestamp from this value.
        android.opengl.EGLExt.eglPresentationTimeANDROID(eglManager.display.eglDisplay,
            pkEglSurface, encoder.presentationTimeNs);
        val nextFrameOffset = encoder.presentationTimeNs / RecordingState.nanosPerUnit
        // once the watermark's start time has passed, show it in the top right corner
        with(encoder.watermarkDraw.location){
            // The watermark only turns on once, on the first RUN-mode frame past its timestamp,
            // and it stays on after that.
            if(!visible && nextFrameOffset > timestamp &&
                        mode== Location.Mode.RUN){
                visible=true
                // Right-aligned inside the margin, e.g. 1080 - 200 - 16 = 864.
                offsetX=screenWidth -viewportWidth -margin
                offsetY=margin
            }
        }

        // Advance only after stamping, so the next frame gets the next interval.
        encoder.presentationTimeNs += encoder.frameIntervalNs
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)



        encoder.mediaEglManager.drawFrame {
            encoder.bottomMaskDraw.draw()
            encoder.topMaskDraw.draw()
            encoder.watermarkDraw.draw()
        }

        val eglManager1 = encoder.eglManager
        val pkEglSurface1: EGLSurface = eglManager1.surface
        if (!android.opengl.EGL14.eglSwapBuffers(eglManager1.display.eglDisplay,
                pkEglSurface1)) {
            Log.d("EglSurfaceBase", "WARNING: swapBuffers() failed")
        }

        val encoder1 = session.movieEncoder
        val TAG = "VideoEncode"
        Log.d(TAG, "drainEncoder(false)")


        val mEncoder: MediaCodec = encoder1.encoder
        var encoderOutputBuffers = mEncoder.getOutputBuffers()
        while (true) {
            val TIMEOUT_USEC: Int = 10000
            // Drain every ready output buffer, waiting up to 10 ms each time. Stop when nothing is
            // ready or at end of stream.
            val encoderStatus: Int = mEncoder.dequeueOutputBuffer(encoder1.bufferInfo, TIMEOUT_USEC.toLong())
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                break // out of while
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Indexes refer to the new array, so the old one must not be reused.
                encoderOutputBuffers = mEncoder.getOutputBuffers()
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should only happen once

                if (encoder1.muxerStarted) {
                    throw RuntimeException("format changed twice")
                }
                val newFormat: MediaFormat = mEncoder.getOutputFormat()
                Log.d(TAG, "encoder output format changed: $newFormat")

                // now that the output format is known, start the muxer
                encoder1.trackIndex = encoder1.muxer.addTrack(newFormat)
                encoder1.muxer.start()
                encoder1.muxerStarted = true
            } else if (encoderStatus < 0) {
                Log.w(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus)
                // let's ignore it
            } else {
                val encodedData: ByteBuffer? = encoderOutputBuffers[encoderStatus]
                if (encodedData == null) {
                    throw RuntimeException("encoderOutputBuffer " +
                            encoderStatus + " was null")
                }

                if ((encoder1.bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data is not written to the muxer.  Ignore it.
                    Log.d(TAG, "ignoring BUFFER_FLAG_CODEC_CONFIG")
                    // A zero size skips the write below while still releasing the buffer.
                    encoder1.bufferInfo.size = 0
                }

                if (encoder1.bufferInfo.size != 0) {
                    if (!encoder1.muxerStarted) {
                        throw RuntimeException("muxer hasn't started")
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(encoder1.bufferInfo.offset)
                    // Only bytes offset to offset + size are valid, e.g. offset 0 with size 4096
                    // gives 0..4095.
                    encodedData.limit(encoder1.bufferInfo.offset + encoder1.bufferInfo.size)

                    encoder1.muxer.writeSampleData(encoder1.trackIndex, encodedData, encoder1.bufferInfo)
                    Log.d(TAG, "sent " + encoder1.bufferInfo.size + " bytes to muxer, ts=" +
                            encoder1.bufferInfo.presentationTimeUs)
                }

                // Every dequeued buffer must be returned, written or not, or the codec runs out of
                // output buffers.
                mEncoder.releaseOutputBuffer(encoderStatus, false)

                if ((encoder1.bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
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


        val mio: MediaCodec = encoder.encoder
        // Stop the codec first so no more samples reach the muxer before it is stopped.
        mio.stop()
        mio.release()

        val mMuxer: MediaMuxer = encoder.muxer
        mMuxer.stop()
        mMuxer.release()
    }

    override fun onIdle() {

    }
}
