/*
 * Turns each new video frame into a requestRender on videoView's GL surface view, which then draws
 * on its GL thread.
 */
package recorder

import com.an.gl.usercase.video.VideoView

/** Redraws [videoView]'s surface for each new video frame (VideoRenderer). */
class FrameListener(val videoView: VideoView) {
    fun onFrameAvailable() = videoView.surfaceView.requestRender()
}
