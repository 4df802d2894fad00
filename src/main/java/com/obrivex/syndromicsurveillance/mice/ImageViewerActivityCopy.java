/*
 * Shows the first photo record passed in by the caller and lets the user replace it with a new
 * camera shot or album pick. The camera, album, permission, compression, UPLOAD round trip and
 * defaultFinish (back, home and the finish button return the list and capturePath) come from
 * ImageViewerActivity; this class binds its own layout, reads "TABLEID", shows record 0 in the
 * ImageView through MyLoadPicTask, and when ImageUploadActivity returns OK rewrites record 0 to
 * point at capturePath.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ImageView;

import com.obrivex.dao.Table_photo;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.ImageViewerActivity;
import com.obrivex.syndromicsurveillance.R;

import java.io.File;

public class ImageViewerActivityCopy extends ImageViewerActivity {
    private String tableId;
    private Table_photo tablePhoto;
    private ImageView imageView;

    @Override
    protected void initView() {
        setContentView(R.layout.image_viewer_activity_copy);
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

    @Override
    protected void initData() {
        tableId = getIntent().getStringExtra("TABLEID");
        super.initData();
    }

    @Override
    protected void refresh() {
        if (picPaths.size() != 0) {
            String name = picPaths.get(0).getName();
            // The tag carries the path to MyLoadPicTask, which reads it in its constructor.
            imageView.setTag(name);
            new MyLoadPicTask(imageView).execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void addCapturedPhoto() {
        // With an empty list, a new record is created and appended at the end of this
        // method. Otherwise record 0 is reused in place, so the list never grows past one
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
    }

}
