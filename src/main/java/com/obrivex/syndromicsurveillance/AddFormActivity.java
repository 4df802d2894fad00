/*
 * Drives a three-page form for a syndromic surveillance record: a ViewPager shows the patient,
 * clinical and visit pages, and Next on the last page offers Save or Submit. Saving gathers every
 * page's fields into one table row, gives it a generated id if it lacks one, and stores it locally
 * with its photos marked "0" (not uploaded). Submitting does the same, then needs network and a
 * logged-in user, repeats the login with the stored credentials, uploads the row, and on success
 * sends each pending photo in turn, marking it "1". Opening an already uploaded record only offers
 * to upload or drop its pending photos. The allPhotos list and the index field carry the photo
 * upload sequence between network callbacks.
 */
package com.obrivex.syndromicsurveillance;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obrivex.dao.DaoSession;
import com.obrivex.dao.Table_SyndromicSurveillance;
import com.obrivex.dao.Table_SyndromicSurveillanceDao;
import com.obrivex.dao.Table_photo;
import com.obrivex.dao.Table_photoDao;
import com.obrivex.syndromicsurveillance.util.DaoUtil;
import com.obrivex.syndromicsurveillance.util.HttpUtil;
import com.obrivex.syndromicsurveillance.util.IDUtil;
import com.obrivex.syndromicsurveillance.util.NetUtil;
import com.obrivex.syndromicsurveillance.util.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFormActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The record being edited: loaded by row id in initData when editing, and otherwise null until
     * setTable creates it.
     */
    public Table_SyndromicSurveillance table_syndromicSurveillance;

    ViewPager mViewPager;

    Button btnNext;
    Button btnPrev;

    PatientInformationFragment patientInformationFragment;
    ClinicSignsAndSymptomsFragment clinicSignsAndSymptomsFragment;
    VisitAndTreatmentFragment visitAndTreatmentFragment;

    CommonTitle commonTitle;

    Table_SyndromicSurveillanceDao mDao;

    StringRequest request;
    DaoSession session;
    Table_photoDao photoDao;

    HttpUtil httpUtil = new HttpUtil(this);

    /**
     * True for a new form; read from the "isAdd" extra and forced back to true when no "ID" extra
     * was passed.
     */
    public boolean isAdd = true;
    private long survId;
    /**
     * Photos of the current record, filled from the database when an uploaded record is opened and
     * rebuilt from the fragments by getPhotos before saving; state "0" marks a photo not yet
     * uploaded, "1" one the server accepted.
     */
    private List<Table_photo> allPhotos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_form_activity);
        // Views and fragments are set up first, because initData may show the pending-photo dialog
        // for an uploaded record.
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        session = MyApplication.instance.getSession();
        mDao = session.getTable_SyndromicSurveillanceDao();
        photoDao = session.getTable_photoDao();

        Intent intent = getIntent();
        isAdd = intent.getBooleanExtra("isAdd", true);

        if (!isAdd) {
            // Editing needs a row id; -1 means none was passed, in which case the screen falls
            // back to adding a new form.
            survId = intent.getLongExtra("ID", -1);
            if (survId != -1) {
                table_syndromicSurveillance = mDao.loadByRowId(survId);

                // Only an already uploaded record triggers the pending-photo prompt as soon as the
                // screen opens.
                if (table_syndromicSurveillance.getIsUploaded()) {
                    testAndUploadPics();
                }
            } else {
                isAdd = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewPager.removeOnPageChangeListener(this);
        session = null;
        mDao = null;
        photoDao = null;
        if (request != null) request.cancel();
    }

    private void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_syndromic_surveillance));

        mViewPager = (ViewPager) fid(R.id.viewpager);

        btnNext = (Button) fid(R.id.btn_next);
        btnPrev = (Button) fid(R.id.btn_prev);

        mViewPager.addOnPageChangeListener(this);
        // A limit of 10 is above the three pages, so once created all three fragments are kept and
        // their entered values survive paging back and forth.
        mViewPager.setOffscreenPageLimit(10);

        MyPagerAdapter adapter = new MyPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(adapter);

        // Page 0 is shown first, so Prev starts hidden; onPageSelected switches it afterwards.
        btnPrev.setVisibility(View.INVISIBLE);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewPager.getCurrentItem() > 0) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages run 0 to 2; on the last page Next opens the save or submit choice instead
                // of moving on.
                if (mViewPager.getCurrentItem() < 2) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                } else {
                    showSaveOrSubmitDialog();
                }
            }
        });

        // getItem reuses these instances and creates one only while a field is still null, so the
        // pager and the save logic work on the same fragments.
        patientInformationFragment = new PatientInformationFragment();
        clinicSignsAndSymptomsFragment = new ClinicSignsAndSymptomsFragment();
        visitAndTreatmentFragment = new VisitAndTreatmentFragment();
    }

    /**
     * Loads the record's photos by mainid and, if any is still in state "0", asks to upload,
     * abandon or cancel; uploading stops early with a toast when offline or with the login dialog
     * when no user is logged in.
     */
    private void testAndUploadPics() {
        allPhotos = DaoUtil.getPhotos(table_syndromicSurveillance.getMainid(), photoDao);

        if (testUnuploadedPictures()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.msg_there_are_still_unuploaded_photos)
                    .setPositiveButton(R.string.btn_upload, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (!NetUtil.isNetworkConnected(AddFormActivity.this)) {
                                toast(getString(R.string.toast_network_error));
                                return;
                            }

                            if (MyApplication.instance.getUser_2() == null) {
                                showLoginDialog();
                                return;
                            }

                            uploadPhoto();
                        }
                    }).setNegativeButton(R.string.btn_abandom, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    abandomUnuploadedPhotos();
                }
            }).setNeutralButton(R.string.btn_cancel, null).create().show();
        }
    }

    /**
     * Deletes the database row and the file of every state "0" photo, using getName as the file
     * path, then drops those photos from allPhotos.
     */
    private void abandomUnuploadedPhotos() {
        List<Table_photo> delPhotos = new ArrayList<>();
        for (Table_photo photo : allPhotos) {
            if ("0".equals(photo.getState())) {
                delPhotos.add(photo);
                photoDao.delete(photo);
                File file = new File(photo.getName());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // Removing inside the for-each loop would throw ConcurrentModificationException, so the
        // removed photos are collected first and taken out here.
        allPhotos.removeAll(delPhotos);
    }

    /**
     * Submit runs saveAndSubmit; Save validates the pages, stores the record locally with the
     * unfinished table code, and closes the screen.
     */
    private void showSaveOrSubmitDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.msg_submit_hint)
                .setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveAndSubmit();
                    }
                }).setNegativeButton(R.string.btn_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pages are checked in order 0, 1, 2 and the pager jumps to the first invalid one;
                // e.g. valid patient data but invalid symptoms shows page 1.
                if (!patientInformationFragment.validate()) {
                    mViewPager.setCurrentItem(0, true);
                } else if (!clinicSignsAndSymptomsFragment.validate()) {
                    mViewPager.setCurrentItem(1, true);
                } else if (!visitAndTreatmentFragment.validate()) {
                } else {
                    setTable();
                    table_syndromicSurveillance.setTablecode(getString(R.string.tablecode_unfinished));
                    // An existing mainid is kept, so saving again replaces the same record and its
                    // photos stay linked to it.
                    if (TextUtils.isEmpty(table_syndromicSurveillance.getMainid())) {
                        table_syndromicSurveillance.setMainid(IDUtil.generateId());
                    }
                    saveData();

                    // save photos to database
                    getPhotos();
                    if (allPhotos != null && allPhotos.size() > 0) {
                        for (Table_photo table_photo : allPhotos) {
                            // Save keeps a photo's existing mainId and state, so a photo already
                            // marked "1" stays counted as uploaded.
                            if (TextUtils.isEmpty(table_photo.getMainId())) {
                                table_photo.setMainId(table_syndromicSurveillance.getMainid());
                            }
                            if (TextUtils.isEmpty(table_photo.getState())) {
                                table_photo.setState("0");
                            }
                        }
                        DaoUtil.savePhotos(allPhotos, photoDao);
                    }

                    finish();
                }
            }
        }).create().show();
    }

    /**
     * Two paths: for an already uploaded record only its pending photos are sent, or a toast says
     * it was already submitted; otherwise the form is validated, saved with an empty table code,
     * its photos reset to "0", and the chain checkLogin, upload, uploadPhoto begins.
     */
    private void saveAndSubmit() {
        if (!isAdd
                && table_syndromicSurveillance != null
                && table_syndromicSurveillance.getIsUploaded()) {
            if (testUnuploadedPictures()) {
                if (!NetUtil.isNetworkConnected(AddFormActivity.this)) {
                    toast(getString(R.string.toast_network_error));
                    return;
                }
                if (MyApplication.instance.getUser_2() == null) {
                    showLoginDialog();
                    return;
                }
                uploadPhoto();
            } else {
                toast(getString(R.string.toast_the_form_has_already_submitted));
            }
        } else {
            if (!patientInformationFragment.validate()) {
                mViewPager.setCurrentItem(0, true);
            } else if (!clinicSignsAndSymptomsFragment.validate()) {
                mViewPager.setCurrentItem(1, true);
            } else if (!visitAndTreatmentFragment.validate()) {
            } else {
                setTable();
                table_syndromicSurveillance.setTablecode("");

                if (TextUtils.isEmpty(table_syndromicSurveillance.getMainid())) {
                    table_syndromicSurveillance.setMainid(IDUtil.generateId());
                }
                saveData();
                // save photos to database
                getPhotos();
                if (allPhotos != null && allPhotos.size() > 0) {
                    for (Table_photo table_photo : allPhotos) {
                        // Every photo is re-linked to this record and reset to "0", so all of them
                        // are sent again once the record upload succeeds.
                        table_photo.setMainId(table_syndromicSurveillance.getMainid());
                        table_photo.setState("0");
                    }
                    DaoUtil.savePhotos(allPhotos, photoDao);
                }
                // Record and photos are stored before the network check, so an offline submit
                // still keeps the data on the device.
                if (!NetUtil.isNetworkConnected(AddFormActivity.this)) {
                    toast(getString(R.string.toast_network_error));
                    return;
                }
                if (MyApplication.instance.getUser_2() == null) {
                    showLoginDialog();
                }else {
                    checkLogin();
                }
            }
        }
    }

    /**
     * insertOrReplace overwrites the same row on repeated saves; the patient page then stores its
     * own data.
     */
    private void saveData() {
        mDao.insertOrReplace(table_syndromicSurveillance);
        patientInformationFragment.savePatientInfo();
    }

    /**
     * True as soon as any photo is in state "0" with its file on disk; false for an empty list.
     */
    private boolean testUnuploadedPictures() {
        for (Table_photo photo : allPhotos) {
            if ("0".equals(photo.getState()) && new File(photo.getName()).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the record; a JSON "code" of "1" marks it uploaded with the current submit date and
     * the submitted table code and saves it again, while any other code shows the server's "msg"
     * or a generic error.
     */
    private void upload() {
        showProgress(getString(R.string.msg_submitting));
        httpUtil.upload(table_syndromicSurveillance, new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                if (mDao == null) return;
                dismissProgress();
                try {
                    JSONObject responseObj = new JSONObject(string);
                    String code = responseObj.optString("code");
                    String msg = responseObj.optString("msg");

                    if ("1".equals(code)) {
                        toast(getString(R.string.toast_submit_success));
                        table_syndromicSurveillance.setIsUploaded(true);
                        table_syndromicSurveillance.setSubmitdate(new Date());
                        table_syndromicSurveillance.setTablecode(getString(R.string.state_submitted));
                        saveData();

                        // Photos are sent only after the record was accepted; with no photos the
                        // screen closes at once.
                        if (allPhotos != null && allPhotos.size() > 0) {
                            uploadPhoto();
                        } else {
                            finish();
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg);
                        } else {
                            toast(getString(R.string.toast_error));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Rebuilds allPhotos from the fragments in a fixed order: clinical photos, then blood, serum,
     * swab, urine, feces and other samples; null lists are skipped.
     */
    private void getPhotos() {
        allPhotos.clear();

        // get photos from clinic
        if (clinicSignsAndSymptomsFragment.getPhotos() != null) {
            allPhotos.addAll(clinicSignsAndSymptomsFragment.getPhotos());
        }

        // get photos from blood sample
        if (visitAndTreatmentFragment.getBloodPathes() != null) {
            allPhotos.addAll(visitAndTreatmentFragment.getBloodPathes());
        }

        // get photos from serum sample
        if (visitAndTreatmentFragment.getSerumPathes() != null) {
            allPhotos.addAll(visitAndTreatmentFragment.getSerumPathes());
        }

        // get photos from swab sample
        if (visitAndTreatmentFragment.getSwabPathes() != null) {
            allPhotos.addAll(visitAndTreatmentFragment.getSwabPathes());
        }

        // get photos from urine sample
        if (visitAndTreatmentFragment.getUrinePathes() != null) {
            allPhotos.addAll(visitAndTreatmentFragment.getUrinePathes());
        }

        // get photos from feces sample
        if (visitAndTreatmentFragment.getFecesPathes() != null) {
            allPhotos.addAll(visitAndTreatmentFragment.getFecesPathes());
        }

        // get photos from other sample
        if (visitAndTreatmentFragment.getOtherPathes() != null) {
            allPhotos.addAll(visitAndTreatmentFragment.getOtherPathes());
        }

        // An id of -1 marks a photo without a database row; setting it to null makes the save
        // insert a new row with a generated key.
        for (Table_photo table_photo : allPhotos) {
            if (table_photo.getId() == -1) {
                table_photo.setId(null);
            }
        }
    }

    /**
     * Starts the chain at the first state "0" photo, e.g. states "1","0","1" start at index 1; if
     * none is left it returns without showing progress. allPhotos must not be empty, since get(0)
     * is called first.
     */
    private void uploadPhoto() {
        index = 0;
        Table_photo photo = allPhotos.get(index);

        // skip photos that are already uploaded or whose file is gone
        while (!"0".equals(photo.getState()) || !new File(photo.getName()).exists()) {
            index++;
            if (index == allPhotos.size()) {
                return;
            }
            photo = allPhotos.get(index);
        }
        showProgress(getString(R.string.msg_uploading_pictures));
        uploadPhoto(photo);
    }

    /**
     * Position in allPhotos of the photo being uploaded, shared by both uploadPhoto methods and
     * the response listener.
     */
    int index = 0;

    /**
     * Uploads one photo file with its mainId, type and the user's account; on a "1" reply the
     * listener marks allPhotos at index as "1", updates its row, and either finishes or sends the
     * next pending photo. Any failure dismisses progress and stops the chain, leaving the
     * remaining photos at "0" so a later open offers to upload them.
     */
    private void uploadPhoto(Table_photo photo) {
        File file = new File(photo.getName());

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                toast(getString(R.string.toast_error));
            }
        };
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                if (photoDao == null) return;
                try {
                    JSONObject responseObj = new JSONObject(string);
                    String code = responseObj.optString("code");
                    String msg = responseObj.optString("msg");

                    if ("1".equals(code)) {
                        Table_photo uploadedPhoto = allPhotos.get(index);
                        uploadedPhoto.setState("1");
                        photoDao.update(uploadedPhoto);

                        // The photo at the last position ends the chain with a success toast and
                        // closes the screen.
                        if (index == allPhotos.size() - 1) {
                            toast(getString(R.string.toast_upload_success));
                            dismissProgress();
                            finish();
                        } else {
                            // look for the next photo that is not uploaded yet
                            Table_photo tablePhoto = allPhotos.get(index + 1);
                            // Photos already in state "1", or whose file is gone, are skipped; if
                            // only such photos remain, the chain ends with success.
                            while (!"0".equals(tablePhoto.getState()) || !new File(tablePhoto.getName()).exists()) {
                                index++;
                                if (index + 1 == allPhotos.size()) {
                                    dismissProgress();
                                    toast(getString(R.string.toast_upload_success));
                                    finish();
                                    return;
                                }
                                tablePhoto = allPhotos.get(index + 1);
                            }
                            uploadPhoto(tablePhoto);
                        }
                    } else {
                        dismissProgress();
                        if (!TextUtils.isEmpty(msg)) {
                            toast(msg);
                        } else {
                            toast(getString(R.string.toast_error));
                        }
                    }

                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                    toast(getString(R.string.toast_error));
                }
                index++;
            }
        };

        // getUser_2() must not be null here; each path that starts the chain checks it first.
        httpUtil.uploadPhoto(listener, errorListener, file.getName(), file, photo.getMainId(), photo.getType(),
                MyApplication.instance.getUser_2().getAccount());
    }

    /**
     * Logs in again with the stored account and password; a "1" code starts the record upload, any
     * other code clears the saved credentials and user and shows the login dialog.
     */
    private void checkLogin() {
        if (!NetUtil.isNetworkConnected(this)) {
            toast(getString(R.string.toast_network_error));
            return;
        }
        showProgress("");
        httpUtil.requestLogin(MyApplication.instance.getUser_2().getAccount(),
                MyApplication.instance.getUser_2().getPassword(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        dismissProgress();
                        Log.d("LoginActivity", "login:" + s);
                        try {
                            JSONObject responseObj = new JSONObject(s);
                            String code = responseObj.optString("code");
                            String msg = responseObj.optString("msg");

                            if ("1".equals(code)) {
                                upload();
                            } else {
                                toast(msg);

                                PreferenceUtil.putString("USER_ACCOUNT", null);
                                PreferenceUtil.putString("USER_PASS", null);
                                MyApplication.instance.setUser(null);

                                showLoginDialog();
                            }
                        } catch (JSONException e) {
                            toast(getString(R.string.toast_error));
                            e.printStackTrace();
                            PreferenceUtil.putString("USER_ACCOUNT", null);
                            PreferenceUtil.putString("USER_PASS", null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissProgress();
                if (volleyError != null && volleyError.getMessage() != null)
                    Log.e("LoginActivity", "login " + volleyError.getMessage());
                toast(getString(R.string.toast_error));
            }
        });
    }

    /**
     * Creates the record when adding, lets each page copy its fields into it, and always resets
     * the uploaded flag, so every save or resubmit counts as not uploaded until the server accepts
     * it.
     */
    private void setTable() {
        if (table_syndromicSurveillance == null) {
            table_syndromicSurveillance = new Table_SyndromicSurveillance();
        }

        patientInformationFragment.setupTableInfo(table_syndromicSurveillance);
        clinicSignsAndSymptomsFragment.setupTableInfo(table_syndromicSurveillance);
        visitAndTreatmentFragment.setupTableInfo(table_syndromicSurveillance);

        table_syndromicSurveillance.setIsUploaded(false);
    }

    private View fid(int id) {
        return findViewById(id);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // getCurrentItem already holds the newly selected page here, the same value as the
        // argument.
        if (mViewPager.getCurrentItem() == 0) {
            btnPrev.setVisibility(View.INVISIBLE);
            btnNext.setText(R.string.btn_next);
            btnNext.setVisibility(View.VISIBLE);
        } else if (mViewPager.getCurrentItem() == 2) {
            // For a record that is already uploaded the last page hides Next, so it cannot be
            // submitted again; pages 0 and 1 make it visible again.
            if (!isAdd && table_syndromicSurveillance != null
                    && table_syndromicSurveillance.getIsUploaded()) {
                btnNext.setVisibility(View.INVISIBLE);
            }
            btnNext.setText(R.string.btn_submit_upper_case);
            btnPrev.setVisibility(View.VISIBLE);
        } else {
            btnPrev.setVisibility(View.VISIBLE);
            btnNext.setText(R.string.btn_next);
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Serves the three pages from the activity's fragment fields; a position outside 0 to 2 would
     * yield null, but getCount keeps such positions from being asked for.
     */
    class MyPagerAdapter extends MyFragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof PatientInformationFragment) {
                patientInformationFragment = (PatientInformationFragment) item;
            } else if (item instanceof ClinicSignsAndSymptomsFragment) {
                clinicSignsAndSymptomsFragment = (ClinicSignsAndSymptomsFragment) item;
            } else if (item instanceof VisitAndTreatmentFragment) {
                visitAndTreatmentFragment = (VisitAndTreatmentFragment) item;
            }
            return item;
        }

        @Override
        public android.app.Fragment getItem(int position) {
            Fragment ret = null;
            switch (position) {
                case 0:
                    if (patientInformationFragment == null) {
                        patientInformationFragment = new PatientInformationFragment();
                    }
                    ret = patientInformationFragment;
                    break;

                case 1:
                    if (clinicSignsAndSymptomsFragment == null) {
                        clinicSignsAndSymptomsFragment = new ClinicSignsAndSymptomsFragment();
                    }
                    ret = clinicSignsAndSymptomsFragment;
                    break;

                case 2:
                    if (visitAndTreatmentFragment == null) {
                        visitAndTreatmentFragment = new VisitAndTreatmentFragment();
                    }
                    ret = visitAndTreatmentFragment;
                    break;
            }
            return ret;
        }

        @Override
        public int getCount() {
            // Fixed at three pages, which matches the "< 2" check on the Next button.
            return 3;
        }
    }
}
