/*
 * Turns lifecycle events of the owner into calls on the player's current VideoView: start, resume,
 * pause, and stopPlayback on destroy.
 */
package app.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VideoLifecycleObserver(private val player: VideoPlayer) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The view is read at each event, so calls act on the view play last stored; before any
        // play it is null and nothing happens.
        when (event) {
            Lifecycle.Event.ON_START -> player.videoView?.start()
            Lifecycle.Event.ON_RESUME -> player.videoView?.resume()
            Lifecycle.Event.ON_PAUSE -> player.videoView?.pause()
            Lifecycle.Event.ON_DESTROY -> player.videoView?.stopPlayback()

            else -> {
            }
        }
    }
}
