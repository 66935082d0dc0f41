package com.SolroBex.bk1design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the screen's layout, makes its Toolbar the action bar and
 * takes Up back to the first parent activity.
 */
public abstract class AndromoActivity extends Activity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		if (isToolbarEnabled()) {
			setActionBar(findViewById(R.id.toolbar));
			getActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isParentReachable();

	protected abstract boolean isDetailActivity();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	public abstract String[] getParentClassNamesArray();

	public void onDelayedAdLoad() {
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent().setClassName(this, getParentClassNamesArray()[0]);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static class ParentChecker {
		/** True when a parent class names a loadable Activity other than the caller's own. */
		public boolean isReachable(AndromoActivity activity, String theme) {
			for (String name : activity.getParentClassNamesArray()) {
				try {
					Class<?> parent = Class.forName(name);
					if (Activity.class.isAssignableFrom(parent) && parent != activity.getClass()) {
						return true;
					}
				} catch (ClassNotFoundException e) {
				}
			}
			return false;
		}
	}
}
