/*
 * Shows images full screen in a ViewPager, in one of two modes chosen by the launching intent's
 * action. With "UPLOAD" it shows the single captured image from the "PATH" extra, with cancel and
 * upload buttons that finish with RESULT_CANCELED or RESULT_OK and no data. Any other action shows
 * the Table_photo list from "PATHES", starting at "INDEX", with no buttons. The adapter decodes
 * pages through ImageCompress and caches bitmaps by path.
 */
package com.obrivex.syndromicsurveillance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.imageupload.ImageCompress;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageUploadActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private LinearLayout bottomLayout;
	private Button btnCancel, btnUpload;
	private ArrayList<Table_photo> pathes;
	private String capturePath;
	/**
	 * Read once in initData; the adapter checks it on every call to pick the mode.
	 */
	private String action;
	/**
	 * Starting page. It stays 0 in upload mode because only view mode reads the extra.
	 */
	private int index;
	private CommonTitle commonTitle;

	private MyPagerAdapter adapter;
    private ImageCompress imageCompress;

    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		initView();
		initData();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home/up button counts as a cancel, just like btnCancel.
		if (id == android.R.id.home) {
			setResult(RESULT_CANCELED);
			this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.vp_images);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnUpload = (Button) findViewById(R.id.btn_upload);
		btnCancel.setOnClickListener(this);
		btnUpload.setOnClickListener(this);

		commonTitle = new CommonTitle(this);

	}

	/*
	 * get image path
	 */
	private void initData() {
        imageCompress = new ImageCompress();
		action = getIntent().getAction();
		if ("UPLOAD".equals(action)) {
			bottomLayout.setVisibility(View.VISIBLE);
			commonTitle.setTitle(getString(R.string.title_add_image));
			capturePath = getIntent().getStringExtra("PATH");
		} else {
			bottomLayout.setVisibility(View.GONE);
			commonTitle.setTitle(getString(R.string.title_view_image));
			pathes = getIntent().getParcelableArrayListExtra("PATHES");
			index = getIntent().getIntExtra("INDEX", 0);
		}

		adapter = new MyPagerAdapter();
		viewPager.setAdapter(adapter);
		// Called after setAdapter so the pager has pages to move to.
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onClick(View v) {
		if (v == btnCancel) {
			setResult(RESULT_CANCELED);
			this.finish();
		} else if (v == btnUpload) {
			setResult(RESULT_OK);
			this.finish();
		}
	}

	class MyPagerAdapter extends PagerAdapter {

		/**
		 * Soft references let the system reclaim bitmaps under memory pressure, so an entry can
		 * exist with an empty reference.
		 */
		HashMap<String, SoftReference<Bitmap>> cache = new HashMap<>();

		public MyPagerAdapter() {
			super();
			LayoutInflater.from(ImageUploadActivity.this);
		}

		@Override
		public int getCount() {
			// Upload mode always has one page. View mode needs pathes, which initData sets for
			// every action other than "UPLOAD".
			if ("UPLOAD".equals(action))
				return 1;
			else
				return pathes.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView img = new ImageView(ImageUploadActivity.this);
			String path;
			if ("UPLOAD".equals(action))
				path = capturePath;
			else
				path = pathes.get(position).getName();
			Bitmap cachBitmap = null;
			// Reuses a bitmap only while its soft reference still holds it; a cleared entry is
			// decoded again and overwritten.
			if (cache.containsKey(path) && cache.get(path).get() != null) {
				cachBitmap = cache.get(path).get();
			} else {
                cachBitmap = imageCompress.compressImageFromFile(path, 2);
				cache.put(path, new SoftReference<Bitmap>(cachBitmap));
			}
			// A failed decode leaves a blank ImageView instead of dropping the page, so page count
			// and positions stay aligned.
			if (cachBitmap != null)
				img.setImageBitmap(cachBitmap);
			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The removed page's bitmap stays in the cache, so swiping back skips the decode
			// unless the bitmap has been reclaimed.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			if (view == (View) object)
				return true;
			return false;
		}

	}

}
