/*
 * Shows the caller's photo records ("PATHES", a list of any length, possibly absent) as a grid of
 * thumbnails. With the "EDIT" action (or any action other than "VIEW") the camera and album buttons
 * add photos and each thumbnail has a delete button; "VIEW" only shows them. A new photo is
 * compressed into capturePath on a worker thread, confirmed in ImageUploadActivity "UPLOAD" and
 * then added with id -1, the "TYPE" extra as type and state "0". Tapping a thumbnail opens
 * ImageUploadActivity "VIEW" on the whole list. Back, home, the title's back and the finish
 * button all return RESULT_OK with the list through defaultFinish.
 * mice/ImageViewerActivityCopy extends this class and keeps its single-photo behaviour by
 * overriding initView, initData, refresh and addCapturedPhoto.
 */
package com.obrivex.syndromicsurveillance;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrivex.dao.Table_photo;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.syndromicsurveillance.imageupload.ImageCompress;
import com.obrivex.syndromicsurveillance.util.DaoUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageViewerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each startActivityForResult call uses one of these codes, and onActivityResult switches on
     * them, so the three values must stay distinct.
     */
    private final int REQUEST_PIC_FROM_CAMERA = 0;
    private final int REQUEST_PIC_FROM_ALBUM = 1;
    private final int REQUEST_EDIT_PIC = 2;

    protected CommonTitle commonTitle;
    /**
     * capturePath is set by resetPath before every camera or album request. It is both the output
     * file for compression and the name stored into the record, and it stays null until the first
     * request.
     */
    protected String capturePath, action, type;
    protected Button btnCamera, btnPhoto, btnFinish;
    protected LinearLayout bottomLayout;
    /**
     * This list comes from the caller's "PATHES" extra (an empty list when it is absent) and is
     * handed back whole in defaultFinish.
     */
    protected ArrayList<Table_photo> picPaths;
    protected ImageCompress imageCompress;
    protected Table_photoDao photoDao;
    private GridView gridView;
    private MyGridAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("CAPTUREPATH");
            ArrayList<Table_photo> saved = savedInstanceState.getParcelableArrayList("PATHES");
            if (saved != null) {
                picPaths = saved;
            }
            refresh();
        }
        // Runtime permission checks exist only from API 23, which is also the @TargetApi level of
        // checkPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkPermission();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CAPTUREPATH", capturePath);
        outState.putParcelableArrayList("PATHES", picPaths);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoDao = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            // The result is set and finish is called, but super still runs and its return value is
            // passed on.
            defaultFinish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            defaultFinish();
            // Returning true consumes the key, so the platform's own back handling cannot finish
            // the activity without setting the result.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always reports RESULT_OK, even when nothing was changed, together with the current list and
     * the most recent capturePath.
     */
    protected void defaultFinish(){
        Intent intent = new Intent();
        intent.putExtra("PATHES", picPaths);
        intent.putExtra("CAPTUREPATH", capturePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sets the content view and binds it. Subclasses with their own layout override this whole
     * method.
     */
    protected void initView() {
        setContentView(R.layout.image_viewer_activity);
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_messid));
        // CommonTitle's back only calls finish(), which would return no data; VisitAndTreatment
        // reads the result without checking it, so the title's back goes through defaultFinish.
        findViewById(R.id.tv_back).setOnClickListener(this);
        gridView = findViewById(R.id.gv_photos);
        bottomLayout = findViewById(R.id.bottom_layout);
        btnCamera = findViewById(R.id.btn_camera);
        btnPhoto = findViewById(R.id.btn_photo);
        btnFinish = findViewById(R.id.btn_ok);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        adapter = new MyGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startViewActivity(i);
            }
        });
    }

    protected void initData() {
        imageCompress = new ImageCompress();
        action = getIntent().getAction();
        // Only the exact action "VIEW" hides the buttons and makes the screen read-only. Any other
        // action, null included, shows them.
        if ("VIEW".equals(action)) {
            bottomLayout.setVisibility(View.GONE);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
        }
        picPaths = getIntent().getParcelableArrayListExtra("PATHES");
        // A new form has no list yet, and WelcomeActivity.upload passes no extras at all.
        if (picPaths == null) {
            picPaths = new ArrayList<>();
        }
        type = getIntent().getStringExtra("TYPE");
        photoDao = getPhotoDao();
        refresh();
    }

    /**
     * Shows picPaths again after it was read or changed.
     */
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    @TargetApi(23)
    private void checkPermission(){
        // Returns early only when both permissions are already granted. Otherwise it asks for both
        // together with request code 200.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            return;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onClick(View view) {
        if (view == btnCamera) {
            getImageFromCamera();
        } else if (view == btnPhoto) {
            getImageFromAlbum();
        } else if (view == btnFinish || view.getId() == R.id.tv_back) {
            defaultFinish();
        }
    }

    protected void getImageFromAlbum() {
        // A fresh capturePath is needed before the picker starts, because the album branch of
        // onActivityResult writes its output there.
        resetPath();
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, REQUEST_PIC_FROM_ALBUM);
    }

    protected void getImageFromCamera() {
        resetPath();
        Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageCapture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", new File(capturePath));
        }else {
            uri = Uri.fromFile(new File(capturePath));
        }
        imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(imageCapture, REQUEST_PIC_FROM_CAMERA);
    }

    private void resetPath() {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Syndromic/Pics";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name comes from the current time in milliseconds. For example, a time of 12345
        // gives ".../Syndromic/Pics/12345.jpg".
        capturePath = dirPath + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The "UPLOAD" action with a single path opens the confirming screen. Its RESULT_OK is handled
     * by the REQUEST_EDIT_PIC branch below.
     */
    private void startUploadActivity(String path) {
        Intent intent = new Intent(this, ImageUploadActivity.class);
        intent.setAction("UPLOAD");
        intent.putExtra("PATH", path);
        startActivityForResult(intent, REQUEST_EDIT_PIC);
    }

    /**
     * Opens ImageUploadActivity in "VIEW" mode on the whole list, starting at the given index, and
     * expects no result.
     */
    protected void startViewActivity(int index){
        Intent intent = new Intent(this, ImageUploadActivity.class);
        intent.setAction("VIEW");
        intent.putExtra("PATHES", picPaths);
        intent.putExtra("INDEX", index);
        startActivity(intent);
    }

    /**
     * Called once ImageUploadActivity confirmed the picture at capturePath: appends it as a new,
     * unsaved record. The caller fills mainId when it saves the list.
     */
    protected void addCapturedPhoto() {
        // An id of -1 marks the record as unsaved (AddFormActivity.getPhotos turns it into null).
        picPaths.add(new Table_photo(-1L, null, capturePath, type, "0"));
    }

    /**
     * Removes the record at position after a confirmation, together with its file and its saved
     * row, if any.
     */
    private void showDeleteDialog(final int position) {
        new AlertDialog.Builder(this).setMessage(R.string.lbl_viewer_delete_photo)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Table_photo photo = picPaths.remove(position);
                        DaoUtil.deletePhotoByName(photo.getName(), photoDao);
                        File file = new File(photo.getName());
                        if (file.exists()) {
                            file.delete();
                        }
                        refresh();
                    }
                }).setNegativeButton(R.string.no, null).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PIC_FROM_CAMERA:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The camera app writes the full-size image straight to capturePath through
                // EXTRA_OUTPUT.
                final File captured = new File(capturePath);
                if (captured.exists()) {
                    showProgress(getString(R.string.msg_compressing_picture));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The original is moved aside to "_temp" so compressAndGenImage can
                            // read from it while writing its output back under capturePath.
                            File tempFile = new File(capturePath + "_temp");
                            captured.renameTo(tempFile);
                            try {
                                imageCompress.compressAndGenImage(tempFile.getAbsolutePath(), capturePath, 200, true);
                            } catch (IOException e) {
                                e.printStackTrace();
                                File output = new File(capturePath);
                                output.delete();
                                tempFile.renameTo(output);
                            }
                            // Dialogs and activity starts must run on the main thread.
                            // startUploadActivity is reached even if compression threw.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    startUploadActivity(capturePath);
                                }
                            });
                        }
                    }).start();
                }
                break;
            case REQUEST_PIC_FROM_ALBUM:
                if (resultCode != RESULT_OK){
                    return;
                }
                // The gallery returns a content URI for the picked image. When the URI is null,
                // nothing is started and the progress dialog is never shown.
                final Uri uri = data.getData();
                if (uri != null) {
                    showProgress(getString(R.string.msg_compressing_picture));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap selectedImage;
                            boolean written = false;
                            try {
                                selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                // The decoded bitmap is compressed into capturePath. recycle then
                                // frees its pixel memory once the file is written.
                                imageCompress.compressAndGenImage(selectedImage, capturePath, 100);
                                selectedImage.recycle();
                                written = true;
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            final boolean ok = written;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    if (ok) {
                                        startUploadActivity(capturePath);
                                    }
                                }
                            });
                        }
                    }).start();
                }

                break;
            case REQUEST_EDIT_PIC:
                if (resultCode != RESULT_OK){
                    return;
                }
                addCapturedPhoto();
                refresh();
                break;
            default:
                break;
        }

    }

    /**
     * One thumbnail per record of picPaths. The delete button is shown only when the bottom
     * buttons are, i.e. not in "VIEW" mode.
     */
    class MyGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return picPaths == null ? 0 : picPaths.size();
        }

        @Override
        public Object getItem(int i) {
            return picPaths.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Holder holder = null;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(ImageViewerActivity.this).inflate(R.layout.image_viewer_item, viewGroup, false);
                holder.photo = view.findViewById(R.id.iv_photo);
                holder.delete = view.findViewById(R.id.tv_delete);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // A recycled view may still show the previous record's bitmap until the load ends.
            holder.photo.setImageBitmap(null);
            holder.photo.setTag(picPaths.get(i).getName());
            new MyLoadPicTask(holder.photo).execute();
            holder.delete.setVisibility("VIEW".equals(action) ? View.GONE : View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(i);
                }
            });
            return view;
        }

        class Holder {
            ImageView photo;
            TextView delete;
        }
    }

    /**
     * Loads the image file named by the view's tag off the main thread and then sets it on the
     * view on the main thread.
     */
    protected class MyLoadPicTask extends AsyncTask<Void, Void, Void> {
        /**
         * Soft references let the garbage collector reclaim a cached bitmap under memory pressure.
         */
        private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<>();
        ImageView imageView;
        String path;
        Bitmap thumb;

        public MyLoadPicTask(ImageView imageView) {
            this.imageView = imageView;
            // The path is captured when the task is created, so onPostExecute can compare it with
            // the view's tag at the time the load finishes.
            this.path = (String) imageView.getTag();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The map entry can outlive its bitmap once the soft reference is cleared, so get() is
            // checked for null before the cached value is reused.
            if (cache.containsKey(path) && cache.get(path).get() != null) {
                thumb = cache.get(path).get();
            } else {
                // The freshly decoded bitmap is cached under its path for later lookups by this
                // task.
                thumb = imageCompress.compressImageFromFile(path, 0);
                cache.put(path, new SoftReference<>(thumb));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // only show the bitmap if the view still points at the same path object
            if ((String) imageView.getTag() == path) {
                imageView.setImageBitmap(thumb);
            }
        }
    }

}
