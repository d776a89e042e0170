/*
 * Polls the shared player on the main looper after onBufferingUpdate posts it, and reports the
 * playing state once the position passes the point where buffering started.
 */
package com.braveria.accordance;

import android.os.Handler;

import com.braveria.accordance.AccordanceApp;

final class PlaybackCheck {
	Handler playbackCheckHandler;
	Runnable playbackCheckRunnable;
	AudioService service;

	void checkPlayback() {
		boolean hasDetectedPlayback = false;

		// Stop checking for playback if the player reference is unassigned.
		if (AudioService.fMediaPlayer == null)
			needToCheck = false;

		if (needToCheck && !hasDetectedPlayback) {
			if (AudioService.fMediaPlayer.getCurrentPosition() > service.fSeekValOnBufferStart) {
				AccordanceApp.SetAudioState(AudioService.STATE_PLAYING);
			} else {
				// Reposts its own runnable, so polling continues until the position advances or
				// the player is released.
				playbackCheckHandler.postDelayed(playbackCheckRunnable, this.POSITION_CHECK_INTERVAL);
			}
		}

		return;
	}


	final int POSITION_CHECK_INTERVAL = 100;
	boolean needToCheck = true;
}
