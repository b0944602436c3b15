package android.app.wallpaper;

/**
 * Stand-in for an Android 16 class that the host, Robolectric's wallpaper shadow, names but that
 * SDK 35 lacks; it lets the host load. The app itself never uses it.
 */
public final class WallpaperDescription {
}
