package com.SolroBex.bk1design;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

/** Decoded asset images, one cache per process, read and written on the main thread. */
public class ImageCache {

	private static ImageCache instance;

	private final Map<String, BitmapDrawable> drawables = new HashMap<String, BitmapDrawable>();

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/** The cached image at once, or null after starting the task that loads it. */
	public BitmapDrawable loadDrawable(String path, ImageLoadTask task) {
		BitmapDrawable drawable = drawables.get(path);
		if (drawable == null) {
			task.execute();
		}
		return drawable;
	}

	void put(String path, BitmapDrawable drawable) {
		drawables.put(path, drawable);
	}
}
