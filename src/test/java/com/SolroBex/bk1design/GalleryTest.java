package com.SolroBex.bk1design;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Before public void decodeAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static Gallery189519 openGallery() {
		Gallery189519 gallery = Robolectric.setupActivity(Gallery189519.class);
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	@Test public void opensOnAGridOfThumbnails() {
		Gallery189519 gallery = openGallery();

		assertEquals("Photos", ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());
		RecyclerView grid = gallery.findViewById(R.id.recycler);
		// Robolectric's 320x470 display: cells of min(106, 156), 320/106 rounded up to 4 columns.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable());
		}
	}
}
