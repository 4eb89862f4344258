/*
 * Returns true for every error code, so MediaPlayer does not go on to call its completion
 * listener.
 */
package app.video

import android.media.MediaPlayer

/**
 * Takes a playback error as handled, so VideoView shows no error dialog of its own; the video
 * stays still.
 */
class VideoErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean = true
}
