/*
 * Turns the small type codes passed by AudioService.BuildNotification into notification buttons
 * and tap targets. Each button carries a PendingIntent that restarts AudioService with one of its
 * action strings, which onStartCommand then dispatches. Tapping the notification body opens
 * SplashActivity, and dismissing the notification sends the stop action. theContext must be
 * assigned before either method is called, since both read it.
 */
package com.braveria.accordance;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.braveria.accordance.SplashActivity;

// ==========================================================================
// Builds the notification actions and pending intents for the audio service.
// ==========================================================================
final class NotificationActions {
	/**
	 * Maps each type code to an action string, icon and label; for example TON_SKIP_BACK gives
	 * ACTION_SKIP_BACK with the replay icon. Any other code returns null.
	 */
	Notification.Action buildNotificationAction(short actionType) {
		Notification.Action theAction = null;
		int theResId = 0;
		String strCommand = null;
		String theActionId = null;

		// Set up an intent to send messages to the audio service.
		Intent theIntent = new Intent(theContext, AudioService.class);

		// Set up the notification action
		boolean valid = true;
		switch (actionType) {
		case TON_PLAY:
			theActionId = AudioService.ACTION_PLAY;
			theResId = R.drawable.play_arrow_icon_36;
			strCommand = theContext.getResources().getString(R.string.audio_control_play);
			break;
		case TON_PAUSE:
			theActionId = AudioService.ACTION_PAUSE;
			theResId = R.drawable.pause_icon_36;
			strCommand = theContext.getResources().getString(R.string.audio_control_pause);
			break;
		case TON_SKIP_BACK:
			theActionId = AudioService.ACTION_SKIP_BACK;
			theResId = R.drawable.replay_10_icon_24;
			strCommand = theContext.getResources().getString(R.string.audio_control_back);
			break;
		case TON_SKIP_FORWARD:
			theActionId = AudioService.ACTION_SKIP_FORWARD;
			theResId = R.drawable.forward_30_icon_24;
			strCommand = theContext.getResources().getString(R.string.audio_control_forward);
			break;
		default:
			valid = false;
			theIntent = null;
			break;
		}

		if (valid) {
			theIntent.setAction(theActionId);
			// All four buttons share request code 0, yet stay distinct PendingIntents because
			// their actions differ; FLAG_UPDATE_CURRENT refreshes the existing one on each
			// rebuild.
			PendingIntent thePendingIntent = PendingIntent.getService(theContext, 0, theIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification.Action.Builder aActionBuilder = new Notification.Action.Builder(theResId, strCommand, thePendingIntent);
			theAction = aActionBuilder.build();
		}

		return theAction;
	}


	/**
	 * TPIT_CONTENT yields an activity intent and TPIT_DELETE a service intent carrying
	 * ACTION_STOP; any other code returns null.
	 */
	PendingIntent buildPendingIntent(short pendingIntentType) {
		PendingIntent Result = null;
		Intent theIntent = null;

		switch (pendingIntentType) {
		case TPIT_CONTENT:
			theIntent = new Intent(theContext, SplashActivity.class);
			Result = PendingIntent.getActivity(theContext, 1, theIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			break;
		case TPIT_DELETE:
			theIntent = new Intent(theContext, AudioService.class);
			theIntent.setAction(AudioService.ACTION_STOP);
			// FLAG_CANCEL_CURRENT replaces any earlier delete intent rather than updating it.
			Result = PendingIntent.getService(theContext, 0, theIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			break;
		}

		return Result;
	}


	public Context theContext;
	final static short TON_PLAY = 2;
	final static short TON_PAUSE = 3;
	final static short TON_SKIP_BACK = 4;
	final static short TON_SKIP_FORWARD = 5;
	final static short TPIT_CONTENT = 0;
	final static short TPIT_DELETE = 1;
}
