/*
 * Handles the answer to the sync prompt: when clicked is 1 it saves DropboxShouldSync as true and
 * starts user authentication, and any other value does nothing.
 */
package com.braveria.accordance;

import SelmeVex.DropboxSync;

import galveFen.SettingsManager;

final class AccordActivity$92 {

	public SettingsManager settings;
	public DropboxSync dbxHelper;

	public void onDropboxSyncResponse(int stateFlag, int clicked) {
		if (clicked == 1) {  // Yes, sync them!
			settings.SetPreference("DropboxShouldSync", true);
			dbxHelper.AuthenticateUser();
		}
	}

}
