package com.quadelin.ui.result;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
	public final ResultFragment fragment;

	public MediaErrorListener(ResultFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The handler's result is returned as is; under MediaPlayer rules, false lets the completion
	 * listener run afterwards.
	 */
	@Override // android.media.MediaPlayer.OnErrorListener
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		return ResultFragment.handleVideoError(this.fragment, what, extra, mediaPlayer);
	}
}
