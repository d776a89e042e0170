package com.braveria.accordance;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stands in for a removable SD card. Robolectric's ContextImpl shadow lists only the primary
 * external files folder; this one adds the app's folder on a volume made with ShadowEnvironment
 * (marked removable), as Android does while the card is mounted. Use with
 * {@code @Config(shadows = RemovableCardShadow.class)}.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class RemovableCardShadow extends ShadowContextImpl {
	static File sCardRoot;

	/** Puts a mounted card in and gives the app's files folder on it. */
	static File insert() {
		return insert(ShadowEnvironment.addExternalDir("sdcard1"));
	}

	/** Puts in the card whose volume is the folder root (a card kept from an earlier test). */
	static File insert(File root) {
		sCardRoot = root;
		ShadowEnvironment.setExternalStorageState(sCardRoot, Environment.MEDIA_MOUNTED);
		File filesDir = filesDir();
		filesDir.mkdirs();
		ShadowEnvironment.setExternalStorageRemovable(filesDir, true);
		return filesDir;
	}

	/** Takes the card out: Android lists no folder on it any more. */
	static void remove() {
		ShadowEnvironment.setExternalStorageState(sCardRoot, Environment.MEDIA_REMOVED);
	}

	static void forget() {
		sCardRoot = null;
	}

	static File filesDir() {
		return new File(sCardRoot, "Android/data/com.braveria.accordance/files");
	}

	@Implementation
	@Override
	protected File[] getExternalFilesDirs(String type) {
		File primary = getExternalFilesDir(type);
		if ((sCardRoot == null) || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(sCardRoot)))
			return new File[] {primary};
		return new File[] {primary, filesDir()};
	}
}
