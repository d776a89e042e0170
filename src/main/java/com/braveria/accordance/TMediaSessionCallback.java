/*
 * Routes media-session commands to the audio service. Play and pause both send the same toggle
 * intent, stop and seek call the service directly, and both skip commands do nothing.
 * SetAudioService must be called before a stop or seek arrives, since those use the field
 * directly.
 */
package com.braveria.accordance;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;

public class TMediaSessionCallback extends MediaSession.Callback {

    AudioService fAudioService = null;

    public void SetAudioService(AudioService theAudioService) {
        fAudioService = theAudioService;
    }

    public void onPlay(){
        super.onPlay();
        CallTogglePlayback();
    }

    public void onPause(){
        super.onPause();
        CallTogglePlayback();
    }

    public void onSkipToNext(){
    }

    public void onSkipToPrevious(){
    }

    public void onStop(){
        super.onStop();
        fAudioService.DoStop();
    }

    public void onSeekTo (long pos) {
        // Positions above Integer.MAX_VALUE milliseconds do not fit in an int and wrap when cast.
        int iPos = (int)pos;
        super.onSeekTo(iPos);
        fAudioService.DoSeekTo(iPos);
    }

    public void  CallTogglePlayback() {
        Intent aIntent = new Intent(AccordanceApp.GetApplicationContext(), AudioService.class);
        aIntent.setPackage(AccordanceApp.GetApplicationContext().getPackageName());
        aIntent.setAction("com.braveria.accordance.action.TOGGLE_PLAYBACK");
        // From Android O on, a service started this way must be a foreground service, so the
        // service has to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AccordanceApp.GetApplicationContext().startForegroundService(aIntent);
        } else {
            AccordanceApp.GetApplicationContext().startService(aIntent);
        }
    }
}
