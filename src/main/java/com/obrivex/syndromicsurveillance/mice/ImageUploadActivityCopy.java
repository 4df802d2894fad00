/*
 * Shows images full size in a swipeable pager, in one of two modes picked by the intent action.
 * With UPLOAD it shows one captured image from the PATH extra plus a bottom bar whose buttons only
 * return RESULT_OK or RESULT_CANCELED to the caller. Otherwise it shows the photo list from the
 * PATHES extra, starting at INDEX, with the bar hidden. Decoded bitmaps are kept behind soft
 * references keyed by path, so paging back reuses them until the garbage collector clears them.
 */
package com.obrivex.syndromicsurveillance.mice;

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
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.imageupload.ImageCompress;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片上传<br>
 * 显示图片缩略图，或所有跟此条鼠标本有关的图片，可上传相关图片
 *
 */
public class ImageUploadActivityCopy extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private MyPagerAdapter adapter;
    private Button btnCancel;
    private Button btnUpload;
    /**
     * Set only in UPLOAD mode.
     */
    private String capturePath;
    private String action;
    private LinearLayout bottomLayout;
    private ImageCompress imageCompress;

    /**
     * Set only when the action is not UPLOAD; in UPLOAD mode index stays 0, so setCurrentItem
     * opens the single page.
     */
    private ArrayList<Table_photo> pathes;
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_dialog);
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) { // 导航返回
            // Back navigation reports a cancel, as the cancel button does.
            setResult(RESULT_CANCELED);
            finish();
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
    }

    private void initData() {
        imageCompress = new ImageCompress();
        action = getIntent().getAction();
        if ("UPLOAD".equals(action)) {
            bottomLayout.setVisibility(View.VISIBLE);
            capturePath = getIntent().getStringExtra("PATH");
        } else {
            bottomLayout.setVisibility(View.GONE);
            pathes = getIntent().getParcelableArrayListExtra("PATHES");
            index = getIntent().getIntExtra("INDEX", 0);
        }
        adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            setResult(RESULT_CANCELED);
            this.finish();
        } else if (v == btnUpload) {
            // The upload button performs no transfer itself; it only returns RESULT_OK so the
            // caller can act on the captured image.
            setResult(RESULT_OK);
            this.finish();
        }
    }

    class MyPagerAdapter extends PagerAdapter {
        HashMap<String, SoftReference<Bitmap>> cache = new java.util.HashMap<String, SoftReference<Bitmap>>();

        public MyPagerAdapter() {
            LayoutInflater.from(ImageUploadActivityCopy.this);
        }

        @Override
        public int getCount() {
            // UPLOAD mode always has exactly one page.
            if ("UPLOAD".equals(action)) {
                return 1;
            }
            return ImageUploadActivityCopy.this.pathes.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageUploadActivityCopy.this);
            String path;
            if ("UPLOAD".equals(action)) {
                path = capturePath;
            } else {
                // Each photo entry supplies its file path through getName.
                path = ImageUploadActivityCopy.this.pathes.get(position).getName();
            }
            Bitmap bitmap;
            // A cached entry is used only if its soft reference still holds a bitmap; otherwise
            // the file is decoded again with factor 2 and the cache entry is replaced.
            if (cache.containsKey(path) && cache.get(path).get() != null) {
                bitmap = cache.get(path).get();
            } else {
                bitmap = imageCompress.compressImageFromFile(path, 2);
                cache.put(path, new SoftReference<Bitmap>(bitmap));
            }
            // A failed decode still adds the blank page, so the pages keep matching getCount.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removing the view keeps the cache entry, so the bitmap stays reachable through its
            // soft reference for a later page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page object, so an identity check is
            // enough.
            return view == object;
        }
    }
}
