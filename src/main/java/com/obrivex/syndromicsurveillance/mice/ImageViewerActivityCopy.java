/*
 * Shows the first photo record passed in by the caller and lets the user replace it with a new
 * camera shot or album pick. initData reads the intent extras, puts the first record's file path
 * in the ImageView tag and loads it with MyLoadPicTask. The buttons call resetPath, which sets the
 * shared capturePath, and then start the camera or gallery. onActivityResult compresses the result
 * into capturePath on a worker thread and opens ImageUploadActivity. When that activity returns
 * OK, record 0 is rewritten to point at capturePath and shown again. Back, home and the finish
 * button all return the list and capturePath through defaultFinish.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrivex.dao.Table_photo;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.ImageUploadActivity;
import com.obrivex.syndromicsurveillance.R;
import com.obrivex.syndromicsurveillance.imageupload.ImageCompress;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageViewerActivityCopy extends BaseActivity implements View.OnClickListener {
    /**
     * Each startActivityForResult call uses one of these codes, and onActivityResult switches on
     * them, so the three values must stay distinct.
     */
    private final int REQUEST_PIC_FROM_CAMERA = 0;
    private final int REQUEST_PIC_FROM_ALBUM = 1;
    private final int REQUEST_EDIT_PIC = 2;

    private CommonTitle commonTitle;
    /**
     * capturePath is set by resetPath before every camera or album request. It is both the output
     * file for compression and the name stored into the record, and it stays null until the first
     * request.
     */
    private String capturePath, action, tableId, type;
    private Table_photo tablePhoto;
    private Button btnCamera, btnPhoto, btnFinish;
    private ImageView imageView;
    private LinearLayout bottomLayout;
    /**
     * This list comes from the caller's "PATHES" extra. Only element 0 is ever shown or replaced
     * here, and the whole list is handed back in defaultFinish.
     */
    private ArrayList<Table_photo> picPaths;
    private ImageCompress imageCompress;
    private Table_photoDao photoDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer_activity_copy);
        initView();
        initData();
        // Runtime permission checks exist only from API 23, which is also the @TargetApi level of
        // checkPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkPermission();
        }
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
    private void defaultFinish(){
        Intent intent = new Intent();
        intent.putExtra("PATHES", picPaths);
        intent.putExtra("CAPTUREPATH", capturePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_messid));
        imageView = findViewById(R.id.Image_view);
        bottomLayout = findViewById(R.id.bottom_layout_copy);
        btnCamera = findViewById(R.id.btn_camera_copy);
        btnPhoto = findViewById(R.id.btn_photo_copy);
        btnFinish = findViewById(R.id.btn_ok_copy);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    private void initData() {
        imageCompress = new ImageCompress();
        action = getIntent().getAction();
        // Only the exact action "VIEW" hides the buttons and makes the screen read-only. Any other
        // action, null included, shows them.
        if ("VIEW".equals(action)) {
            bottomLayout.setVisibility(View.GONE);
        }else{
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // size() is called on this list just below, so the caller must always supply "PATHES",
        // even as an empty list.
        picPaths = getIntent().getParcelableArrayListExtra("PATHES");
        type = getIntent().getStringExtra("TYPE");
        tableId = getIntent().getStringExtra("TABLEID");
        photoDao = getPhotoDao();

        if (picPaths.size() != 0) {
            String name = picPaths.get(0).getName();
            // The tag carries the path to MyLoadPicTask, which reads it in its constructor.
            imageView.setTag(name);
            new MyLoadPicTask(imageView).execute();
        }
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
        } else if (view == btnFinish) {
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
     * The "UPLOAD" action with a single path opens the editing screen. Its RESULT_OK is handled by
     * the REQUEST_EDIT_PIC branch below.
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
    private void startViewActivity(int index){
        Intent intent = new Intent(this, ImageUploadActivity.class);
        intent.setAction("VIEW");
        intent.putExtra("PATHES", picPaths);
        intent.putExtra("INDEX", index);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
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
                            try {
                                selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                // The decoded bitmap is compressed into capturePath. recycle then
                                // frees its pixel memory once the file is written.
                                imageCompress.compressAndGenImage(selectedImage, capturePath, 100);
                                selectedImage.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
            case REQUEST_EDIT_PIC:
                if (resultCode != RESULT_OK){
                    return;
                }
                // With an empty list, a new record is created and appended at the end of this
                // branch. Otherwise record 0 is reused in place, so the list never grows past one
                // entry here.
                if (picPaths.size() == 0) {
                    tablePhoto = new Table_photo();
                }else {
                    tablePhoto = picPaths.get(0);
                    // an unsaved photo's old file is replaced by the new capture
                    if (tablePhoto.getId() == null || tablePhoto.getId() == -1L) {
                        File file = new File(tablePhoto.getName());
                        if (file.exists()){
                            file.delete();
                        }
                    }
                }

                // An id of -1 marks the record as unsaved. This matches the check above, so the
                // next replacement deletes this capture's file as well.
                tablePhoto.setId(-1L);
                tablePhoto.setMainId(tableId);
                tablePhoto.setType(type);
                tablePhoto.setName(capturePath);
                tablePhoto.setState("0");
                if (picPaths.size() == 0) {
                    picPaths.add(tablePhoto);
                }
                String name = tablePhoto.getName();
                imageView.setTag(name);
                new MyLoadPicTask(imageView).execute();
                break;
            default:
                break;
        }

    }

    /**
     * Loads the image file named by the view's tag off the main thread and then sets it on the
     * view on the main thread.
     */
    class MyLoadPicTask extends AsyncTask<Void, Void, Void> {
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
