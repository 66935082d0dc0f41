package com.SolroBex.bk1design;

import android.content.Context;

public final class ThemeResolver {

	/** The theme resource id that the app's activities run with, as the manifest sets it. */
	public static int resolve(Context context) {
		return context.getApplicationInfo().theme;
	}
}
