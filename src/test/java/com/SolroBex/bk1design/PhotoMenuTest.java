/*
 * Robolectric tests of the long-press menu on gallery cells and what its two entries do. Each test
 * starts from an open gallery, long-presses a cell and picks an entry. It then reads the recorded
 * intents, permission requests, files under the public Pictures folder, the WallpaperManager
 * shadow and toasts. Cell 1 is photo2.jpg and cell 2 is photo3.jpg, as the byte comparisons show.
 * Tests that need storage permission grant it themselves; the request test relies on it being
 * absent.
 */
package com.SolroBex.bk1design;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoMenuTest {

	/**
	 * Writing the copy into public Pictures needs this permission; tests grant it through the
	 * application's shadow, or leave it out to reach the request path.
	 */
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private Gallery189519 gallery;
	/**
	 * Subfolder of public Pictures where wallpaper copies land; the tests read files back from it
	 * by name.
	 */
	private File pictures;

	@Before public void openGallery() {
		// Reuses GalleryTest's setup, so thumbnails are decoded and cells laid out before each
		// test.
		gallery = GalleryTest.openGallery();
		pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Night Fireworks Wallpaper");
	}

	/** Long-presses the photo's cell; returns its context menu. */
	static AlertDialog longPress(Gallery189519 gallery, int position) {
		((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
		// The context menu dialog appears through the main looper, so idling lets it exist before
		// getLatestDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Picks a context menu entry: 0 is Set as wallpaper, 1 is Share. */
	static void choose(Gallery189519 gallery, int position, int entry) {
		// entry is the row index in the dialog's list, not the menu item id.
		shadowOf(longPress(gallery, position)).clickOnItem(entry);
		// Lets work posted by the click finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private byte[] asset(String name) throws Exception {
		// The same folder the gallery screens build their paths from, so these bytes match what
		// the app copied or shared.
		return read(gallery.getAssets().open("Gallery189519/gallery_870972_656757_189519/" + name));
	}

	private static byte[] read(InputStream in) throws Exception {
		try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[8192];
			// read returns -1 only at end of stream; each pass writes exactly the n bytes just
			// read.
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			// try-with-resources covers only the output stream, so the input is closed here.
			in.close();
			return out.toByteArray();
		}
	}

	@Test public void longPressOffersWallpaperAndShareForThatPhoto() {
		AlertDialog menu = longPress(gallery, 2);
		assertEquals("Photo", shadowOf(menu).getTitle());
		ListAdapter items = menu.getListView().getAdapter();
		assertEquals(2, items.getCount());
		MenuItem wallpaper = (MenuItem) items.getItem(0);
		MenuItem share = (MenuItem) items.getItem(1);
		assertEquals("Set as wallpaper", wallpaper.getTitle());
		// The group id picks the action (1 for wallpaper, 3 for share). The item id carries the
		// pressed cell's position, 2 here, which is why both entries share it.
		assertEquals(1, wallpaper.getGroupId());
		assertEquals(2, wallpaper.getItemId());
		assertEquals("Share", share.getTitle());
		assertEquals(3, share.getGroupId());
		assertEquals(2, share.getItemId());

		// An entry without a position is not handled.
		RoboMenuItem noPosition = new RoboMenuItem(-1);
		// Group 1 is the wallpaper action, so only the missing position, item id -1, stops it.
		noPosition.setGroupId(1);
		assertFalse(gallery.onContextItemSelected(noPosition));
		// The entry is refused before any permission check, so no request was made.
		assertNull(shadowOf(gallery).getLastRequestedPermission());
	}

	@Test public void withPermissionTheCopyOpensTheSetAsChooser() throws Exception {
		// Granted up front, so choosing the entry copies at once instead of asking.
		shadowOf((Application) gallery.getApplicationContext()).grantPermissions(STORAGE);
		choose(gallery, 1, 0);

		// Cell 1 is photo2.jpg; the copy in Pictures must match that asset byte for byte.
		assertArrayEquals(asset("photo2.jpg"), Files.readAllBytes(new File(pictures, "wallpaper.jpg").toPath()));
		// The copy is offered through a chooser wrapping ACTION_ATTACH_DATA.
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		// The data Uri points into MediaStore's external images, so the copy was registered there
		// rather than passed as a file path.
		assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

		// A second save keeps the first file and writes wallpaper1.jpg beside it.
		choose(gallery, 1, 0);
		assertTrue(new File(pictures, "wallpaper1.jpg").exists());
	}

	@Test public void withoutPermissionItIsAskedForFirst() throws Exception {
		choose(gallery, 1, 0);
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		// Request code 2 is the code the gallery later answers in onRequestPermissionsResult.
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
		// Nothing is written before the permission arrives.
		assertFalse(new File(pictures, "wallpaper.jpg").exists());

		shadowOf((Application) gallery.getApplicationContext()).grantPermissions(STORAGE);
		// The result callback is called by hand because Robolectric does not answer the request; a
		// grant with code 2 resumes the pending save of cell 1.
		gallery.onRequestPermissionsResult(2, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertArrayEquals(asset("photo2.jpg"), Files.readAllBytes(new File(pictures, "wallpaper.jpg").toPath()));
	}

	@Test public void theRationaleAsksOnlyOnItsPositiveButton() {
		// With the rationale flag set, the gallery explains itself in a dialog before asking.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		choose(gallery, 0, 0);
		// The rationale uses the support library's AlertDialog, unlike the platform context menu.
		android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request),
				((TextView) rationale.findViewById(android.R.id.message)).getText().toString());

		rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button leaves the permission unrequested.
		assertNull(shadowOf(gallery).getLastRequestedPermission());

		choose(gallery, 0, 0);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the positive button leads to the request with code 2.
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
	}

	@Test public void withNoSetAsAppThePhotoGoesToWallpaperManager() {
		shadowOf((Application) gallery.getApplicationContext()).grantPermissions(STORAGE);
		// A wallpaper change that the app did not start shows no toast.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// A change broadcast that the app did not start produced no toast.
		assertEquals(0, ShadowToast.shownToastCount());

		// With checkActivities(true), an intent that no activity matches fails to start, so no Set
		// as app can take the photo, and the gallery sets it through WallpaperManager.
		shadowOf((Application) gallery.getApplicationContext()).checkActivities(true);
		choose(gallery, 1, 0);
		// 48 pixels wide is photo2.jpg, so the system wallpaper now holds cell 1's photo.
		assertEquals(48, shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// Two change broadcasts after one set give one toast: only the first change after the
		// app's own set is announced.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test public void shareSendsTheAssetThroughTheProvider() throws Exception {
		choose(gallery, 2, 1);
		// Share also goes through a chooser; its EXTRA_INTENT is the ACTION_SEND.
		Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The authority is the provider's class name and the path is the asset path, which
		// FileAssetProvider opens after dropping the leading slash.
		assertEquals("content://com.SolroBex.bk1design.provider.FileAssetProvider/"
				+ "Gallery189519/gallery_870972_656757_189519/photo3.jpg", stream.toString());
		// Reading through the ContentResolver returns the asset's exact bytes, so the provider
		// serves the file as stored.
		assertArrayEquals(asset("photo3.jpg"), read(gallery.getContentResolver().openInputStream(stream)));
	}
}
