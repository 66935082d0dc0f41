// Stand-in for an Android 16 class that is missing from Robolectric's Android 15 jar: Robolectric
// 4.18.1's WallpaperManager shadow names it, and cannot load without it. Nothing calls it on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
