/*
 * Calls start on the bound VideoView whenever its media finishes, so playback begins again.
 */
package app.video

import android.media.MediaPlayer
import android.widget.VideoView

class VideoCompletionListener(val videoView: VideoView) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        videoView.start()
    }
}
