/*
 * Shows the gallery's bundled asset photos as a scrollable grid, opens a detail screen for a
 * tapped photo, and offers long-press actions to set a photo as wallpaper or share it. The
 * wallpaper path runs from onContextItemSelected through a storage-permission check to
 * setAsWallpaper. That method copies the asset into the public Pictures folder with
 * copyAssetToPictures, resolves or inserts a MediaStore entry and launches a "set as" chooser,
 * falling back to WallpaperManager.setStream. The activity and its receiver share the
 * wallpaperPending flag, so a wallpaper-changed broadcast shows a success toast only after this
 * activity set the wallpaper itself. The receiver is registered in onCreate and unregistered in
 * onDestroy, and pendingItemId carries the chosen position across an asynchronous permission
 * request.
 */
package com.SolroBex.bk1design;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery189519 extends AndromoActivity
		implements OnPhotoSelectListener {

	/**
	 * Computed once when the class loads and shared by every instance; it gates the wallpaper
	 * context-menu entry, the group-1 menu handling and setAsWallpaper itself.
	 */
	private static boolean canSetWallpaper = ! FeatureFlags.isWallpaperDisabled();

	private static boolean canShare = true;


	/**
	 * Shared by all instances and used only by isParentReachable.
	 */
	private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

	protected RecyclerView.LayoutManager layoutManager;

	protected RecyclerView recyclerView;

	PhotoAdapter photoAdapter;

    /**
     * Set to 2 before a permission request so the rationale dialog's callback asks with the same
     * code that onRequestPermissionsResult matches.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo waiting on the storage permission; onRequestPermissionsResult
     * replays setAsWallpaper with it once the permission is granted.
     */
    private int pendingItemId;

	/**
	 * -1 means not yet resolved, and onCreate fills it in through ThemeResolver.
	 */
	int themeId = -1;

    private int selectedIndex = -1;
    // Set to true when a wallpaper has been set and is still pending.
    private boolean wallpaperPending = false;
    /**
     * One receiver per activity; it has to be the same object in registerReceiver and
     * unregisterReceiver, which is why it is final.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * itemSize and columnCount are both derived from the display size in onCreate before the
     * adapter is built.
     */
    private int itemSize = 0;
    private int columnCount = 0;

    /**
     * Reacts to every wallpaper-changed broadcast but shows the toast only while wallpaperPending
     * is set, then clears it so each direct setStream call produces at most one toast.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
            @Override public final void onReceive(Context context, Intent intent) {
                if (wallpaperPending) {
                    Toast.makeText(context,
                            R.string.wallpaper_set_successfully,
                            Toast.LENGTH_LONG).show();
                    wallpaperPending = false;
                }
            }
        }

	private Uri copyAssetToPictures(int position, boolean isWallpaper) {
                String path = getPhotoPath(position);
                if (path != "") {
                    Uri pathUri = Uri.parse(path);
                    if (pathUri != null) {
                        String filestr = pathUri.getLastPathSegment();
                        // The extension keeps its dot, so "sky.png" gives ".png".
                        String ext = filestr.substring(filestr.lastIndexOf("."));
                        // Wallpaper copies are always named "wallpaper" plus the source extension,
                        // so repeated use produces wallpaper.jpg, wallpaper1.jpg and so on through
                        // uniqueFileUrl.
                        if (isWallpaper) {
                            if (filestr == null || "".equals(filestr)) {
                                filestr = "wallpaper";
                                ext = ".jpg";
                            } else {
                                ext = filestr.substring(filestr.lastIndexOf("."));
                                filestr = "wallpaper";
                            }
                        } else {
                            if (filestr == null || "".equals(filestr)) {
                                filestr = "image";
                                ext = ".jpg";
                            }
                        }
                        File destfile = null;
                        File destdir = null;
                        // From API 8 the public Pictures directory is available; older builds
                        // assemble the same location by hand under the external storage root.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            destdir = new File(Environment
                                    .getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES),
                                    File.separator
                                    + "Night Fireworks Wallpaper");
                        } else {
                            destdir = new File(Environment
                                    .getExternalStorageDirectory() + File.separator + "Pictures" + File.separator
                                    + "Night Fireworks Wallpaper");
                        }
                        
                        // Creates the folder and any missing parents the first time a photo is
                        // copied.
                        if (!destdir.exists()) {
                            destdir.mkdirs();
                        }
                        String filepathurl = null;
                        String destpathstr = destdir.getAbsolutePath();
                        if (destpathstr != null) {
                            filepathurl = uniqueFileUrl(destpathstr, filestr, ext);
                        }
                        Uri outputUri = null;
                        if (filepathurl != null) {
                            outputUri = Uri.parse(filepathurl);
                            if (outputUri != null) {
                                destfile = new File(outputUri.getPath());
                            }
                        }

                        if (destfile != null) {
                            try {
                                AssetFileDescriptor fd =
                                    getResources().getAssets().openFd(path);
                                copyStream(fd, destfile);
                                // Asks the media scanner to index the new file, so it can appear
                                // in MediaStore, which setAsWallpaper then queries by path.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
                                return outputUri;
                            } catch (IOException e) {
                                e.printStackTrace();
                                destfile.delete();
                                return outputUri;
                            }
                        }
                    }
                }
        return null;
	}

    private static String uniqueFileUrl(String directoryPathStr, String filestr, String ext) {
        int index = 0;
        String resultPathStr = filestr + ext;
        File destfile = new File (directoryPathStr, resultPathStr);
        while (destfile.exists()) {
            index++;
            resultPathStr = filestr + index + ext;
            destfile = new File (directoryPathStr, resultPathStr);
        }

        return "file://" + directoryPathStr + File.separator + resultPathStr;
    }

    /**
     * Streams the asset into the file through an 8 KB buffer, closes both streams in finally and
     * passes any read, write or close failure on to the caller.
     */
    private static void copyStream(AssetFileDescriptor inFd,
            File outputFile) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {

        in = new BufferedInputStream(inFd.createInputStream());
        out = new BufferedOutputStream(new FileOutputStream(outputFile));

        byte[] buffer = new byte[8192];
        int c;
        // read returns -1 at end of stream, and only c bytes are written because the last chunk is
        // usually shorter than the buffer.
        while ((c = in.read(buffer)) != -1) {
            out.write(buffer, 0, c);
        }
    } catch (IOException e) {
        e.printStackTrace();
        throw e;
    } finally {
        // Closing the buffered output flushes its remaining bytes, so an error here also means the
        // file may be incomplete and is rethrown.
        try {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}

	/**
	 * Maps an adapter position to an asset path using the photo_files array, while the adapter
	 * shows thumbnails from photo_index_files, so both arrays must list photos in the same order.
	 * Returns "" for an empty entry.
	 */
	private String getPhotoPath(int position) {
		String photoPath = "";
            String[] photos = getResources().getStringArray(R.array.Gallery189519_photo_files);
            if (photos[position] != ""){
                photoPath = "Gallery189519/gallery_870972_656757_189519/" + photos[position];
            }
		return photoPath;
	}

    /**
     * Does nothing when wallpaper setting is disabled. Otherwise, on API 9+ or when a chooser is
     * supported, it copies the asset, finds or creates its MediaStore row and opens a "set as"
     * chooser, setting the wallpaper directly if no chooser activity exists. Older devices without
     * chooser support set the wallpaper straight from the asset stream.
     */
    private void setAsWallpaper(int position) {
		if (! canSetWallpaper) {
    			return;
   		}
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || PermissionHelper.supportsSetAsChooser()) {
        	if (canSetWallpaper) {
				String path = getPhotoPath(position);

				if (path != "") {
					// canSetWallpaper is true at this point, so the copy is named "wallpaper".
					Uri pathUri = copyAssetToPictures(position, canSetWallpaper);
					
					File file = new File (pathUri.getPath());					
					ContentResolver resolver = getContentResolver();
					String filePath = file.getAbsolutePath();
					// Check if file exists in MediaStore
					Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { "_id" }, "_data=? ",
						new String[] { filePath }, null);
					Uri wallpaperUri = null;
					// A matching row gives a content Uri built from its id; for example, id 42
					// gives …/images/media/42.
					if (cursor != null && cursor.moveToFirst()){
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
						wallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							String.valueOf(id));
					} else if (file.exists()) {
						// The image was copied but not added to MediaStore					
						ContentValues values = new ContentValues();
						// Registers the copied file under its absolute path so a content Uri can
						// be handed to the chooser even before the scanner has run.
						values.put(MediaStore.MediaColumns.DATA, filePath);
						wallpaperUri = getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					// The cursor is closed on both branches, including when no row matched.
					if (cursor != null) {
						cursor.close();
					}
					if (wallpaperUri != null) {
						// ATTACH_DATA with an image type lets the user pick a "set as" handler,
						// and the grant flags let that app open the content Uri.
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(wallpaperUri,
							"image/*");
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						Intent chooserIntent = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						getActivityTitleForAnalytics();
						try {
							startActivity(chooserIntent);
						} catch (ActivityNotFoundException ex) {
							// Without any activity for the chooser, a helper-provided handler is
							// preferred before setting the wallpaper directly.
							if (PermissionHelper.hasAlternativeHandler()) {
								PermissionHelper.openAlternativeHandler(this);
							} else {
								try {
									if (path != "") {
										try (InputStream is = getResources().getAssets().open(path)) {
											// Set before setStream so the wallpaper-changed
											// broadcast that follows finds it true and shows the
											// success toast.
											wallpaperPending = true;
											WallpaperManager wallpaperManager =
													WallpaperManager.getInstance(this);
											wallpaperManager.setStream(is);

											getActivityTitleForAnalytics();
										} catch (IOException e) {
											// Cleared again on failure so a later unrelated
											// wallpaper change does not show a success toast.
											wallpaperPending = false;
											Toast.makeText(this,
													R.string.failed_to_set_wallpaper,
													Toast.LENGTH_LONG).show();
										}
									}
								} catch ( NullPointerException exception){
								}
							}
						}
					}
				}
			}
        } else {
    		// Pre-API-9 path: no file copy or MediaStore entry, just the asset stream handed to
    		// WallpaperManager.
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				String path = getPhotoPath(position);

				if (path != "") {
					try (InputStream is =
								getResources().getAssets().open(path)) {
						wallpaperPending = true;
						WallpaperManager wallpaperManager =
								WallpaperManager.getInstance(this);
						wallpaperManager.setStream(is);

						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
    	}
	}

	/**
	 * Supplies one square thumbnail per entry of the photo_index_files array and passes taps to
	 * the listener given at construction.
	 */
	public static final class PhotoAdapter
			extends RecyclerView.Adapter {

		private ImageCache imageCache = null;
			private final LayoutInflater inflater;

            public PhotoAdapter(Context context, int size, OnPhotoSelectListener listener) {
				inflater = LayoutInflater.from(context);
                // The cache is obtained per context from ImageCache.getInstance and then used for
                // every bind.
                imageCache = ImageCache.getInstance(context);
                resources = context.getResources();
                // photoFilesResId is already set here because field initializers run before the
                // constructor body.
                photoFiles = resources.getStringArray(photoFilesResId);
				thumbnailSize = size;
                clickListener = listener;
			}

            private int thumbnailSize;
            private OnPhotoSelectListener clickListener;

            
			/**
			 * Builds the thumbnail's asset path and tags the view with it while no image is set.
			 * If the cache returns a drawable at once, it is shown immediately and the tag is
			 * cleared; otherwise the image is left to the ImageLoadTask handed to the cache.
			 */
			@Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                PhotoViewHolder myHolder = (PhotoViewHolder) viewHolder;
				if (myHolder != null) {
					if (myHolder.thumbnail != null) {
						String path = "Gallery189519/gallery_870972_656757_189519" + "/" + photoFiles[position];
						ImageLoadTask task = new ImageLoadTask (myHolder.thumbnail, path);
						myHolder.thumbnail.setTag(path);
                        BitmapDrawable resultDrawable = imageCache.loadDrawable(path, task);
                       	if (resultDrawable != null) {
                       		myHolder.thumbnail.setImageDrawable(resultDrawable);
                       		myHolder.thumbnail.setTag(null);
                       	}	 					
					}
				}
            }

			/**
			 * Each holder receives the computed thumbnail size and the activity as click listener.
			 */
			@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
				return new PhotoViewHolder(view, thumbnailSize, clickListener);
            }


            /**
             * The grid size follows the index array, not photo_files, which getPhotoPath reads.
             */
            @Override public final int getItemCount() {
                return photoFiles.length;
            }

            Resources resources;
            int photoFilesResId = R.array.Gallery189519_photo_index_files;
            String[] photoFiles;
            /**
             * Wires a grid cell's tap to the listener and its long-press to the context menu, and
             * sizes the thumbnail to a square.
             */
            public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener{

                ImageView thumbnail = null;
                private OnPhotoSelectListener listener;

				public PhotoViewHolder(final View itemView, final int size, final OnPhotoSelectListener listen) {
                    super(itemView);
                    listener = listen;
                    itemView.setOnClickListener(this);
                    // A context menu is registered only when at least one action would appear in
                    // it.
                    if (canSetWallpaper || canShare) {
                        itemView.setOnCreateContextMenuListener(this);
                    } 
					thumbnail = itemView.findViewById(R.id.thumbnail);
					if (thumbnail != null) {
						// A square of size × size, where size is the itemSize computed in
						// onCreate.
						thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
					}
                }
                @Override public final void onClick(View v) {
                    if (listener != null) {
                        // The current adapter position is passed as is; it can be NO_POSITION when
                        // the holder is not bound.
                        int pos = getAdapterPosition();
                        listener.onPhotoSelected(pos);
                    }
                }

            // Group 1: set as wallpaper, group 3: share
            @Override public final void onCreateContextMenu(ContextMenu menu, View view,
						ContextMenu.ContextMenuInfo menuInfo) {
					// The adapter position becomes the menu item id and the group id picks the
					// action, so onContextItemSelected recovers both from the MenuItem alone.
					int index = getAdapterPosition();
					menu.setHeaderTitle(R.string.photo_context_menu_title);
					if (canSetWallpaper) {
						menu.add(1,
								index, Menu.NONE, R.string.photo_context_menu_wallpaper);
					}
					if (canShare) {
						menu.add(3,
								index, Menu.NONE, R.string.photo_context_menu_share);
						}
					}
				}
			
		}


	@Override protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery189519_activity_title);
	}

    @Override protected boolean isDetailActivity() { return  false; }

    @Override public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Delegates to the shared checker with the "material" argument.
     */
    @Override protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override protected void onStart() {
		super.onStart();




	}

	@Override protected void onResume() {
		super.onResume();




	}

	@Override protected void onPause() {
		super.onPause();




	}

	@Override protected void onStop() {
		super.onStop();




	}

    @Override public void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Resolves the detail activity class by name at run time and opens it with the tapped position
     * as "index_position"; if the class is absent nothing happens. CLEAR_TOP reuses an existing
     * instance of it in the task.
     */
    @Override public final void onPhotoSelected(int position) {
	try {
		Class c = Class.forName("com.SolroBex.bk1design.Gallery189519_Content");
		Intent intent = new Intent(this, c);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("index_position", position);
		ActivityNavigator.navigate(this,
				intent);
	} catch (ClassNotFoundException e) {




	}
   }

    // 0 = linear list, 1 = grid
    private int layoutType = 1;

		
	/**
	 * Registers the wallpaper receiver, sizes the grid cells from the display and attaches the
	 * adapter, then loads an ad.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Gallery189519_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // A cell starts as a third of the smaller dimension, and the column count is rounded
            // up so cells cover the width. For example, on a 1000×1900 display the size is
            // min(333, 633) = 333; 1000/333 = 3 but 1000/333.0 ≈ 3.003, so there are 4 columns.
            itemSize = Math.min(display.getWidth()/3, display.getHeight()/3);
            columnCount = display.getWidth() /itemSize;
            if (columnCount < (double) display.getWidth() / itemSize) {
                columnCount += 1;
            }

            // Cells are resized to split the width evenly across the columns; in the example above
            // that is 1000/4 = 250 px.
            itemSize = display.getWidth()/ columnCount;
            recyclerView.setHasFixedSize(true);
            // layoutType is 1, so a GridLayoutManager with columnCount spans is used.
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            photoAdapter = new PhotoAdapter(this, itemSize, this);

            // Spacing is added only in grid mode.
            if (layoutType == 1) recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));

            recyclerView.setAdapter(photoAdapter);
                }
          AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
	
    }


	/**
	 * onCreate looks up the recycler and contentAdLayout views in this layout.
	 */
	@Override protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}	

	@Override public boolean onOptionsItemSelected(MenuItem item) {     
		return super.onOptionsItemSelected(item);
		}

	@Override protected boolean isToolbarEnabled() {

		return true;
	}


	@Override protected boolean getHandleCustomWindowColor() { return false; }

	@Override public void onBackPressed() {
		super.onBackPressed();
	}


	/**
	 * Runs the same ad load as onCreate when the base class signals a delayed load.
	 */
	@Override public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));

	}

	@Override protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	/**
	 * Code 2 is the storage request made for a wallpaper. On a grant it replays setAsWallpaper for
	 * the remembered position; a denial does nothing.
	 */
	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Permission to write to storage
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper(pendingItemId);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
	
	/**
	 * The item id is the adapter position and the group id the action: group 1 sets a wallpaper
	 * and group 3 shares. Any other group goes to the base class.
	 */
	@Override public boolean onContextItemSelected(MenuItem item) {
		int photoID = item.getItemId();
		// RecyclerView.NO_POSITION is the value a menu item gets when its holder had no adapter
		// position.
		if (photoID != RecyclerView.NO_POSITION) {
			// Group ids as added in PhotoViewHolder.onCreateContextMenu
			switch (item.getGroupId()) {
				case 1:
					if (canSetWallpaper) {
                        // Both values are stored first because the permission flow below can
                        // finish later, in onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        pendingItemId = photoID;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // When a rationale is due, a dialog explains the request first. OK
                            // then requests the permission, and Cancel only dismisses the dialog.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery189519.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                            return;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener)
                                        .create().show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // The permission is already held, so the wallpaper is set at once.
                            setAsWallpaper(pendingItemId);
                        }
						return true;
					}
					break;
				// PhotoViewHolder never adds group 2, so this only falls through to the final
				// return.
				case 2:
			
				break;
                case 3:
                    {
                        if (canShare) {
                            Intent shareIntent = null;
                            if (canShare) {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("image/jpeg");

                                String photoPath = getPhotoPath(photoID);

                                if (photoPath != "") {
                                    // The photo is shared as a content URI made of the provider
                                    // authority plus the asset path, so nothing is copied to
                                    // storage for sharing.
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.SolroBex.bk1design.provider.FileAssetProvider/" + photoPath));
                                    shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                                }
                            }
                            if (shareIntent != null) {
                                 startActivity(shareIntent);
                                 return true;
                            }
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
			}
			// Groups 1 to 3 all report the item as handled here, even when nothing was started.
			return true;
		}
		// Items whose holder had no position go to the base class.
		return super.onContextItemSelected(item); 
	}
}
