package com.SolroBex.bk1design;

import android.app.Activity;
import android.content.Intent;

/** The app's fixed settings for setting a wallpaper. */
public final class PermissionHelper {

	public static boolean supportsSetAsChooser() {
		return true;
	}

	/** The app names no other handler, so the fallback streams the photo into WallpaperManager. */
	public static boolean hasAlternativeHandler() {
		return false;
	}

	public static void openAlternativeHandler(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
