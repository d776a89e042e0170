/*
 * Runnable posted to a main-thread handler; each run performs one playback check on its shared
 * state.
 */
package com.braveria.accordance;

final class PlaybackCheckRunnable implements Runnable {

    private final PlaybackCheckState state;
    public PlaybackCheckRunnable(PlaybackCheckState state) {
        this.state = state;
    }

    public final void run() {
        state.checkPlayback();
    }

}
