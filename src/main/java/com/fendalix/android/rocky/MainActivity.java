/*
 * Shows twelve fixed drawable resources as a gallery of thumbnails above a large fading preview,
 * and lets the user make the previewed image the device wallpaper after a Yes/No dialog. onCreate
 * fills allimages before attaching the gallery adapter, because the adapter reads that list for
 * its item count and views. Selecting a gallery item stores its index in mPos and shows the
 * matching drawable in the image switcher. The button later reads mPos to pick the bitmap it hands
 * to the wallpaper manager. The activity also requests a banner ad with one keyword.
 */
package com.fendalix.android.rocky;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener,
		ViewSwitcher.ViewFactory {

	WallpaperManager wm;
	private AdView adView;

	/**
	 * Filled once by getImages during onCreate; the adapter, the selection handler and the button
	 * all index into it, so gallery positions equal list indices.
	 */
	private ArrayList<Drawable> allimages = new ArrayList<Drawable>();

	private ImageSwitcher mISwitcher;
	/**
	 * Index of the last selected gallery item; it starts at 0, so pressing the button before any
	 * selection targets the first image.
	 */
	private int mPos;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		AdRequest adRequest = new AdRequest();
		Set<String> keywords = new HashSet<String>();
		keywords.add("vaction");
		adRequest.setKeywords(keywords);

		adView = (AdView) findViewById(R.id.ad);
		adView.loadAd(adRequest);

		// Must run before the adapter is attached below, since getCount returns this list's size.
		getImages();

		mISwitcher = (ImageSwitcher) findViewById(R.id.switcher);
		// The switcher builds its views through makeView, so the factory is set before any image
		// is shown.
		mISwitcher.setFactory(this);
		mISwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		mISwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemSelectedListener(this);

		wm = WallpaperManager.getInstance(this);

		Button b = (Button) findViewById(R.id.setWallpaperButton);

		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The cast expects every drawable in the list to be a BitmapDrawable.
				Drawable d = allimages.get(mPos);
				final Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				new AlertDialog.Builder(MainActivity.this)
						.setIcon(R.drawable.ic_dialog_alert)
						.setTitle("Set Wallpaper")
						.setMessage("Set this image as wallpaper?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										try {
											// "Wallpaper set" only appears when setBitmap returns
											// without throwing.
											wm.setBitmap(bitmap);
											Toast.makeText(getApplicationContext(),
													"Wallpaper set", Toast.LENGTH_SHORT).show();
										} catch (Exception e) {
											Toast.makeText(getApplicationContext(),
													"Wallpaper not set", Toast.LENGTH_SHORT).show();
										}
									}
								}).setNegativeButton("No", null).show();
			}
		});

	}

	/**
	 * Call order fixes gallery order: rocky12 is position 0, rocky11 is 1, and rocky1 through
	 * rocky10 fill positions 2 to 11.
	 */
	private void getImages() {
		allimages.add(getResources().getDrawable(R.drawable.rocky12));
		allimages.add(getResources().getDrawable(R.drawable.rocky11));
		allimages.add(getResources().getDrawable(R.drawable.rocky1));
		allimages.add(getResources().getDrawable(R.drawable.rocky2));
		allimages.add(getResources().getDrawable(R.drawable.rocky3));
		allimages.add(getResources().getDrawable(R.drawable.rocky4));
		allimages.add(getResources().getDrawable(R.drawable.rocky5));
		allimages.add(getResources().getDrawable(R.drawable.rocky6));
		allimages.add(getResources().getDrawable(R.drawable.rocky7));
		allimages.add(getResources().getDrawable(R.drawable.rocky8));
		allimages.add(getResources().getDrawable(R.drawable.rocky9));
		allimages.add(getResources().getDrawable(R.drawable.rocky10));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		try {
			// Recording the position lets the wallpaper button use the same image the switcher is
			// showing.
			mPos = position;
			mISwitcher.setImageDrawable(allimages.get(position));
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public View makeView() {
		ImageView i = new ImageView(this);
		i.setDrawingCacheEnabled(true);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Filling the parent in both directions with FIT_CENTER scales each image to fit the
		// switcher while keeping its aspect ratio, with black filling the remaining space.
		i.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return i;
	}

	public class ImageAdapter extends BaseAdapter {

		private Context mContext;

		public ImageAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return allimages.size();
		}

		/**
		 * Returns the position itself, boxed as an Integer, rather than the drawable at that
		 * position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is created on every call; convertView is never reused.
			ImageView galleryView = new ImageView(mContext);
			galleryView.setImageDrawable(allimages.get(position));
			galleryView.setAdjustViewBounds(true);
			galleryView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Five pixels of left and right padding keep neighbouring thumbnails apart inside the
			// frame background.
			galleryView.setPadding(5, 0, 5, 0);
			galleryView.setBackgroundResource(android.R.drawable.picture_frame);
			return galleryView;
		}
	}
}
