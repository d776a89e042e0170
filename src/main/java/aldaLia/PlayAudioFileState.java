/*
 * Callback state for PlayAudioFile: once the player is prepared, playback starts; on completion,
 * playback stops, the shared short media player is destroyed and audio focus is released.
 */
package aldaLia;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.braveria.accordance.AccordanceApp;

final class PlayAudioFileState {
	public MediaPlayer theMediaPlayer;
	
	public AudioManager aAudioManager;
	
	public void onCompletion(MediaPlayer aMediaPlayer) {
		theMediaPlayer.stop();
		if (theMediaPlayer != null) {
			AccordanceApp.DestroyShortMediaPlayer();
			__Global.RemoveAudioFocus(this.aAudioManager, __Global.gAudioFocusListener);
	    }
	
	}
	
	public void onPrepared(MediaPlayer aMediaPlayer) {
		theMediaPlayer.start();		
	}
}
