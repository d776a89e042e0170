package aldaLia;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.braveria.accordance.AccordanceApp;

/**
 * Audio focus for the short clips PlayAudioFile plays: a short loss pauses the clip and regaining
 * focus resumes it; a lasting loss stops the clip and frees the player.
 */
public class TAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    boolean fIsPausedForFocusLoss;

    @Override
    public void onAudioFocusChange(int focusChange) {
        MediaPlayer thePlayer = AccordanceApp.mShortMediaPlayer;
        if (thePlayer == null)
            return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (fIsPausedForFocusLoss) {
                    fIsPausedForFocusLoss = false;
                    thePlayer.start();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (thePlayer.isPlaying()) {
                    thePlayer.pause();
                    fIsPausedForFocusLoss = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                fIsPausedForFocusLoss = false;
                if (thePlayer.isPlaying())
                    thePlayer.stop();
                AccordanceApp.DestroyShortMediaPlayer();
                __Global.RemoveAudioFocus(null, this);
                break;
        }
    }
}
