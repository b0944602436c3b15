/*
 * Robolectric tests drive MainActivity through its gallery, image switcher and set-wallpaper
 * dialog, then check the preview's resource id, the shadow's system wallpaper bitmap and the
 * latest toast. Helpers select a gallery position, press the button and read back results; one
 * test swaps in a shadow whose setBitmap throws, to reach the failure toast.
 */
package com.fendalix.android.rocky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit builds a new test instance per test method, so each test starts from a freshly
	 * created, started and resumed activity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private int preview() {
		ImageSwitcher switcher = (ImageSwitcher) activity.findViewById(R.id.switcher);
		// The shadow records which resource a drawable was loaded from, so the preview can be
		// compared directly with R.drawable ids.
		return shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
	}

	private void choose(int position) {
		((Gallery) activity.findViewById(R.id.gallery)).setSelection(position);
		// Idling runs the queued selection callback, so the switcher is updated before the preview
		// is read.
		ShadowLooper.idleMainLooper();
	}

	private AlertDialog pressSetWallpaper() {
		activity.findViewById(R.id.setWallpaperButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Every test that presses the button also checks the dialog's title, message and icon
		// here.
		assertEquals("Set Wallpaper", shadowOf(dialog).getTitle().toString());
		assertEquals("Set this image as wallpaper?", shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.ic_dialog_alert, shadowOf(dialog).getIconId());
		return dialog;
	}

	private Bitmap wallpaper() {
		return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void screenOpensWithAdGalleryAndFirstImage() {
		AdView ad = (AdView) activity.findViewById(R.id.ad);
		// The ad stub only keeps the request handed to loadAd, so the keyword set the activity
		// built can be read back.
		assertTrue(ad.request.keywords.contains("vaction"));
		assertEquals(12, ((Gallery) activity.findViewById(R.id.gallery)).getCount());
		assertEquals(R.drawable.rocky12, preview());
	}

	@Test
	public void galleryChoiceShowsMatchingImage() {
		// Positions 5, 11 and 2 give rocky4, rocky10 and rocky1: position p shows rocky(p-1) in
		// each case checked.
		choose(5);
		assertEquals(R.drawable.rocky4, preview());
		choose(11);
		assertEquals(R.drawable.rocky10, preview());
		choose(2);
		assertEquals(R.drawable.rocky1, preview());
	}

	@Test
	public void yesSetsChosenImageAsWallpaper() {
		choose(8);
		pressSetWallpaper().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Bitmap rocky7 = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.rocky7)).getBitmap();
		// sameAs compares size, config and pixels, so this confirms the chosen image's bitmap
		// reached the wallpaper.
		assertTrue(rocky7.sameAs(wallpaper()));
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Implements(WallpaperManager.class)
	public static class FailingWallpaperManager extends ShadowWallpaperManager {
		@Implementation
		@Override
		protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
			throw new SecurityException("SET_WALLPAPER denied");
		}
	}

	@Test
	@Config(shadows = FailingWallpaperManager.class)
	public void failedSetSaysSo() {
		pressSetWallpaper().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Wallpaper not set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noSetsNothing() {
		choose(8);
		pressSetWallpaper().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// With the negative button nothing is stored for the system flag, so the shadow returns
		// null.
		assertNull(wallpaper());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
