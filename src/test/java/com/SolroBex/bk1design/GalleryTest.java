/*
 * Robolectric tests of the gallery screen and the photo screen. openGallery makes AsyncTasks run
 * at once, so thumbnails decode synchronously and reach their views when the main looper idles.
 * One test checks the title, the absence of Up, the span count and the filled cells. The other
 * follows a thumbnail tap into Gallery189519_Content and Up back.
 */
package com.SolroBex.bk1design;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/** Opens the gallery with images decoded at once, shown when the main looper runs. */
	static Gallery189519 openGallery() {
		// Tasks run inline on execute, so doInBackground has finished before setupActivity
		// returns; PhotoMenuTest reuses this helper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Gallery189519 gallery = Robolectric.setupActivity(Gallery189519.class);
		// onPostExecute is posted to the main looper, so only idling puts the drawables into the
		// views.
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	@Test public void opensOnAGridOfThumbnails() {
		Gallery189519 gallery = openGallery();

		assertEquals("Photos", ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());
		// Its only parent is itself: no Up.
		assertEquals(0, gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		RecyclerView grid = gallery.findViewById(R.id.recycler);
		// Robolectric's 320x470 display: cells of min(106, 156), 320/106 rounded up to 4 columns.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
		}
	}

	@Test public void aTappedThumbnailOpensItsPhotoAndUpLeadsBack() {
		Gallery189519 gallery = openGallery();
		((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();
		// Robolectric records started activities instead of running them, so the tap's intent is
		// taken from that record.
		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery189519_Content.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("index_position", -1));

		// The photo screen is built from that same intent, so it reads index_position 1.
		Gallery189519_Content content = Robolectric.buildActivity(Gallery189519_Content.class, opened).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The second photo is the 48 pixels wide one.
		ImageView photo = content.findViewById(R.id.photo);
		assertEquals(48, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
		assertEquals("Photos", ((Toolbar) content.findViewById(R.id.toolbar)).getTitle());

		assertTrue((content.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// Up starts the first parent class with CLEAR_TOP and finishes this screen, which the next
		// two asserts check.
		shadowOf(content).clickMenuItem(android.R.id.home);
		assertEquals(Gallery189519.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
		assertTrue(content.isFinishing());
	}
}
