package com.braveria.accordance;

/**
 * Seek requests from the media bar, passed on to AudioService.
 */
public class AudioMultiServer {
    /**
     * progress is the new position in milliseconds. With SEEK_PAUSE_RESUME_OPTION_PAUSE the
     * service pauses for the seek and resumes once it completes, which is what AudioService.DoSeekTo
     * does for every seek.
     */
    public static void mediaSeekToProgress(int progress, int seekOption) {
        AccordanceApp.SeekAudioPlayback(progress);
    }
}
