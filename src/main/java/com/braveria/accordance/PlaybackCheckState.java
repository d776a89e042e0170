/*
 * Holds one buffering check's handler and runnable. It polls every 100 ms until the player passes
 * the buffer-start position, then sets state 3, and polling stops once the player is released.
 */
package com.braveria.accordance;

import android.os.Handler;

final class PlaybackCheckState {

    public AudioService service;
    public Handler playbackCheckHandler;
    public Runnable playbackCheckRunnable;

    public void checkPlayback() {
        boolean hasDetectedPlayback = false;
        if ((AudioService.fMediaPlayer != null) && (!hasDetectedPlayback)) {
            if (AudioService.fMediaPlayer.getCurrentPosition() > service.fSeekValOnBufferStart) {
                AccordanceApp.SetAudioState((short) 3);
            } else {
                playbackCheckHandler.postDelayed(playbackCheckRunnable, 100);
            }
        }
    }

}
