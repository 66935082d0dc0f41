package com.SolroBex.bk1design;

public final class FeatureFlags {

	/** This app sets wallpapers. */
	public static boolean isWallpaperDisabled() {
		return false;
	}
}
