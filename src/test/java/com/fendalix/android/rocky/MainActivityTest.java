package com.fendalix.android.rocky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private int preview() {
		ImageSwitcher switcher = (ImageSwitcher) activity.findViewById(R.id.switcher);
		return shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
	}

	private void choose(int position) {
		((Gallery) activity.findViewById(R.id.gallery)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void screenOpensWithAdGalleryAndFirstImage() {
		AdView ad = (AdView) activity.findViewById(R.id.ad);
		assertTrue(ad.request.keywords.contains("vaction"));
		assertEquals(12, ((Gallery) activity.findViewById(R.id.gallery)).getCount());
		assertEquals(R.drawable.rocky12, preview());
	}

	@Test
	public void galleryChoiceShowsMatchingImage() {
		choose(5);
		assertEquals(R.drawable.rocky4, preview());
		choose(11);
		assertEquals(R.drawable.rocky10, preview());
		choose(2);
		assertEquals(R.drawable.rocky1, preview());
	}
}
