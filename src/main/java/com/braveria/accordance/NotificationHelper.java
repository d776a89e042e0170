/*
 * Builds the pending intents behind the audio notification. Button codes 2 to 5 become PLAY,
 * PAUSE, SKIP_BACK and SKIP_FORWARD actions sent back to AudioService, each with its icon and
 * label. Codes 0 and 1 give the tap intent and the dismiss intent. theContext must be set before
 * either method is called.
 */
package com.braveria.accordance;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

final class NotificationHelper {

    /**
     * Set by AudioService before any build call; every icon, label and intent uses it.
     */
    public Context theContext;

    /**
     * Returns null for any code other than 2 to 5.
     */
    public Notification.Action BuildNotification$BuildNotificationAction(short theButton) {
        String strCommand = null;
        int theResId = 0;
        String theActionId = null;
        Notification.Action Result = null;

        boolean valid = true;
        Intent theIntent = new Intent(theContext, AudioService.class);
        switch (theButton) {
            case 4: {
                theActionId = "com.braveria.accordance.action.SKIP_BACK";
                theResId = R.drawable.replay_10_icon_24;
                strCommand = theContext.getResources().getString(R.string.audio_control_back);
                }
                break;
            case 3: {
                theActionId = "com.braveria.accordance.action.PAUSE";
                theResId = R.drawable.pause_icon_36;
                strCommand = theContext.getResources().getString(R.string.audio_control_pause);
                }
                break;
            case 2: {
                theActionId = "com.braveria.accordance.action.PLAY";
                theResId = R.drawable.play_arrow_icon_36;
                strCommand = theContext.getResources().getString(R.string.audio_control_play);
                }
                break;
            case 5: {
                theActionId = "com.braveria.accordance.action.SKIP_FORWARD";
                theResId = R.drawable.forward_30_icon_24;
                strCommand = theContext.getResources().getString(R.string.audio_control_forward);
            }
            break;
            default: {
                valid = false;
                theIntent = null;
                }
        }
        if (valid) {
            theIntent.setAction(theActionId);
            // All four buttons use request code 0 but differ by action, so each is a separate
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it on each build.
            PendingIntent thePendingIntent = PendingIntent.getService(theContext, 0, theIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Action.Builder aActionBuilder = new Notification.Action.Builder(theResId, strCommand, thePendingIntent);
            Result = aActionBuilder.build();
        }

        return Result;
    }

    /**
     * Code 0 opens SplashActivity, code 1 sends STOP to the service, and any other code returns
     * null.
     */
    public PendingIntent BuildNotification$BuildPendingIntent(short theButton) {
        PendingIntent Result = null;
        Intent theIntent;

        switch (theButton) {
            case 0: {
                theIntent = new Intent(theContext, SplashActivity.class);
                Result = PendingIntent.getActivity(theContext, 1, theIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            break;
            case 1: {
                theIntent = new Intent(theContext, AudioService.class);
                theIntent.setAction("com.braveria.accordance.action.STOP");
                Result = PendingIntent.getService(theContext, 0, theIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            break;
        }

        return Result;
    }

}
