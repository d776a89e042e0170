package com.braveria.accordance;

/**
 * Options of the media seek bar.
 */
public class SettingsMgr {
    /**
     * Pause playback while seeking and resume it when the seek completes.
     */
    public static final int SEEK_PAUSE_RESUME_OPTION_PAUSE = 0;
}
