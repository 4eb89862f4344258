/*
 * Plays a URI in a given VideoView and keeps that view, so the observer added in init can drive it
 * with the owner's lifecycle.
 */
package app.video

import android.net.Uri
import android.widget.VideoView
import androidx.lifecycle.LifecycleOwner

public class VideoPlayer(lifecycleOwner: LifecycleOwner) {
    public var videoView: VideoView? = null

    init {
        lifecycleOwner.lifecycle.addObserver(VideoLifecycleObserver(this))
    }

    public fun play(targetVideoView: VideoView, uri: Uri?) {
        // Stops the view from the previous play call; on the first call the view is null and this
        // is skipped.
        videoView?.stopPlayback()

        targetVideoView.run {
            setOnErrorListener(VideoErrorListener())
            setOnCompletionListener(VideoCompletionListener(this))

            setVideoURI(uri)
            start()
        }

        // Saved only after start, so the lifecycle observer acts on this view from now on.
        videoView = targetVideoView
    }
}
