/*
 * Shows one gallery photo. The base class sets the photo_content layout and toolbar, then onCreate
 * builds the asset path from the intent's index and asks the shared ImageCache for it. The cache
 * returns the decoded image at once, or starts an ImageLoadTask that fills the view later. Up goes
 * to the first class in activity_000_classes.
 */
package com.SolroBex.bk1design;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the photo at the intent's "index_position" of R.array.Gallery189519_photo_files. */
public class Gallery189519_Content extends AndromoActivity {

	private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery189519_activity_title);

		String[] photos = getResources().getStringArray(R.array.Gallery189519_photo_files);
		// A missing extra gives index 0, the first photo.
		String path = "Gallery189519/gallery_870972_656757_189519/"
				+ photos[getIntent().getIntExtra("index_position", 0)];
		ImageView photo = findViewById(R.id.photo);
		// ImageLoadTask compares this tag with its own path before setting the image, so the tag
		// must be set before the load starts.
		photo.setTag(path);
		BitmapDrawable drawable = ImageCache.getInstance(this).loadDrawable(path, new ImageLoadTask(photo, path));
		// Null means the task has started and will set the image itself.
		if (drawable != null) {
			photo.setImageDrawable(drawable);
		}
	}

	@Override protected void setContentView() {
		setContentView(R.layout.photo_content);
	}

	@Override protected boolean isToolbarEnabled() { return true; }

	@Override protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override protected boolean isDetailActivity() { return true; }

	@Override protected boolean getHandleCustomWindowColor() { return false; }

	@Override protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery189519_activity_title);
	}

	@Override protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
}
