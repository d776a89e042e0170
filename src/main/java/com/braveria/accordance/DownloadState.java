/*
 * Shows a three-way prompt asking whether free starter modules may be downloaded over a metered
 * network, then records the answer and continues startup. The activity and settings fields must
 * both be set before the dialog is shown. Download stores 2 and re-runs
 * CheckDownloadFreeStarterModules, which now reads 2 and downloads. Never stores 1 and launches
 * the main screen. Not now launches without changing the preference.
 */
package com.braveria.accordance;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import galveFen.SettingsManager;

final class DownloadState {
  SplashActivity activity;

  SettingsManager settings;

  /**
   * Called only when the stored choice is 0. Each button either re-enters the module check or
   * launches the main activity, so the caller must not launch the app itself.
   */
  void requestDownloadViaCellNetwork() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder
        .setTitle("Wi-Fi Unavailable")
        .setMessage("Accordance needs to download 26 MB of free resources. Since you are not connected to Wi-Fi, you may incur standard cellular data charges from your carrier. Do you want to download over the cellular data network anyway?")
        .setPositiveButton("Download", new DialogInterface.OnClickListener() {

          public void onClick(final DialogInterface dialog, final int which) {
            // 2 is the value that CheckDownloadFreeStarterModules treats as permission to download
            // on a metered network.
            settings.SetPreference("SettingsCanDownloadFreeStarterModulesViaCellNetwork", 2);
            activity.CheckDownloadFreeStarterModules();
          }
        })
        .setNeutralButton("Not now", new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int which) {
            activity.LaunchAccordActivity();
          }
        })
        .setNegativeButton("Never", new DialogInterface.OnClickListener() {

          public void onClick(final DialogInterface dialog, final int which) {
            // 1 makes later checks skip the download on metered networks without asking again.
            settings.SetPreference("SettingsCanDownloadFreeStarterModulesViaCellNetwork", 1);
            activity.LaunchAccordActivity();
          }
        })
        .show();
  }

}
