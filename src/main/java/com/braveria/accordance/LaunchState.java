/*
 * Holds the settings used by LaunchApp for two startup decisions. The first records whether
 * external storage is supported. The second marks the free starter modules as installed when the
 * last launched version compares as older than the fixed version string.
 */
package com.braveria.accordance;

import RemObjects.Elements.System.VarParameter;

import galveFen.SettingsManager;

final class LaunchState {
  SettingsManager settings;

  void determineExternalStorage() {
    if (settings.isExternalStorageSupported()) {
      settings.SetPreference("SettingsIsUsingExternalStorage", 1);
    }
    else {
      settings.SetPreference("SettingsIsUsingExternalStorage", 0);
    }
  }

  void checkIfUpgradeToTwoPointOne() {
    String firstVersion = "2.1.0 (build)";
    // The default is the same string as firstVersion, so when nothing has been stored yet the
    // comparison is made against that string itself.
    String secondVersion = settings.GetPreference("SettingsLastVersionLaunched", firstVersion);

    boolean isUpgradeFromOlderThanTwoPointOne;
    boolean ok = false;
    VarParameter<Boolean> okParam = new VarParameter<Boolean>(ok);
    // The success flag comes back through the VarParameter wrapper and is copied into ok on the
    // next line; only the boolean result decides whether the modules are marked as installed.
    isUpgradeFromOlderThanTwoPointOne = aldaLia.__Global.IsFirstAndroidVersionNewer(firstVersion, secondVersion, okParam);
    ok = okParam.Value;
    if (isUpgradeFromOlderThanTwoPointOne) {
      settings.SetPreference("SettingsHasInstalledFreeStarterModules", true);
    }
  }

}
