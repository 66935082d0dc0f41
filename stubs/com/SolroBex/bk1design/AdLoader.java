// Stand-in for the ad network, which is not part of this project: it loads and shows no ad.
package com.SolroBex.bk1design;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {

	public static void loadAd(Activity activity, LinearLayout adLayout) {
	}
}
